/*
 * Carries a room id, prop type and user prop id, all read-only.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class TakeCustomBackgroundReq(
    val roomId: String,
    val propType: Int,
    val userPropId: Long
) : INetEntity
