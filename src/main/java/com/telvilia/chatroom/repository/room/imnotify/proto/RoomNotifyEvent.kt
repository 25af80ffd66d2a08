package com.telvilia.chatroom.repository.room.imnotify.proto

import mj.c_2

/**
 * Room notification payload; every field but type and receptionRoom is nullable.
 */
data class RoomNotifyEvent(
    val faceImage: String?,
    val title: String?,
    val roomId: String?,
    val type: Byte,
    val receptionRoom: Boolean,
    val seatType: Int?,
    val imageUrl: String?,
) : c_2
