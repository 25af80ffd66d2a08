/*
 * Request entity carrying a room id and whether the microphone is open.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class PingRoomReq(
    val roomId: String,
    val openMic: Boolean,
) :
    INetEntity
