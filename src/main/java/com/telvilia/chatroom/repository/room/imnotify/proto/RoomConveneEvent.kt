/*
 * Carries one room-convene notice as an INetEntity; only userId and roomConveneType are non-null.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomConveneEvent(
    val userId: Long,
    val roomConveneType: Int,
    val nickName: String?,
    val faceImage: String?,
    val message: String?,
    val roomId: String?,
    val seatType: Int?,
) : INetEntity
