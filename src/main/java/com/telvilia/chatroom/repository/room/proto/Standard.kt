package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Room thresholds: minimum sydatro, super sydatro and room levels, all plain integers.
 */
data class Standard(
    val limitSydatroLevel: Int,
    val limitSuperSydatroLevel: Int,
    val roomLevel: Int
) : INetEntity
