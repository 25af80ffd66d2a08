/*
 * Response entity carrying one success flag for a room face change.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class ChangeRoomFaceResult(
    val success: Boolean
) : INetEntity
