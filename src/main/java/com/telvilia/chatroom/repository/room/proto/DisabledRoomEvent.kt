/*
 * Holds one non-null Long shouldRecoverTime; no unit or range is enforced here.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class DisabledRoomEvent(
    val shouldRecoverTime: Long
) : INetEntity
