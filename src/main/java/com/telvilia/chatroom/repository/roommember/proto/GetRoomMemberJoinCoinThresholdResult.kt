package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

/** Coins a user must hold to join; the owner may set it up to maxJoinRoomMemberCoinThreshold. */
data class GetRoomMemberJoinCoinThresholdResult(
    val joinRoomMemberCoinThreshold: Long,
    val maxJoinRoomMemberCoinThreshold: Long,
    /** The membership fee members pay, shown in the edit dialog's tip. */
    val fee: Long = 0L
) : INetEntity
