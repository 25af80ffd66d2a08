/*
 * Wraps a nullable success flag, so null stays distinct from false.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class ClearRoomMessageResult(
    val success: Boolean?
) : INetEntity
