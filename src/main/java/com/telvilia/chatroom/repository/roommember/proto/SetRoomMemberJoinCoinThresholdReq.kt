/*
 * Request body setting the coin threshold for joining a room as member.
 */
package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

data class SetRoomMemberJoinCoinThresholdReq(val roomId: String, val joinRoomMemberCoinThreshold: Long) : INetEntity
