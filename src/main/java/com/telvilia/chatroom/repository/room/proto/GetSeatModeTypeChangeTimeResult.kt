/*
 * Result carrying a single Int, changeHours, as an INetEntity.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetSeatModeTypeChangeTimeResult(
    val changeHours: Int
) : INetEntity
