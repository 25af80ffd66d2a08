/*
 * Holds one room notification's fields as an immutable value; only type and receptionRoom can
 * never be null.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomNotifyEvent(
    val faceImage: String?,
    val title: String?,
    val roomId: String?,
    val type: Byte,
    val receptionRoom: Boolean,
    val seatType: Int?,
    val imageUrl: String?,
) : INetEntity
