/*
 * Immutable network entity carrying a user's identity and display fields plus a millisecond
 * countdown.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomMessageDisableRecord(
    val countDownMilliseconds: Long,
    val faceImage: String,
    val nickName: String,
    val shortId: String,
    val userId: Long,
) : INetEntity
