/*
 * Holds one non-null Long id as an immutable INetEntity data class.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class CloseEventReq(
    val id: Long
) : INetEntity
