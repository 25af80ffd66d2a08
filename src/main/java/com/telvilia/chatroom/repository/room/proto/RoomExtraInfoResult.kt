/*
 * Wraps a nullable RoomExtraInfo, so callers must check for null before use.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomExtraInfoResult(
    val roomExtraInfo: RoomExtraInfo?
) : INetEntity
