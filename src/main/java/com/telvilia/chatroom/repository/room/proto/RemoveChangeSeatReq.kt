/*
 * Request entity naming a room, a target user id and a removeAll flag; equality is by reference.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

class RemoveChangeSeatReq(
    val roomId: String,
    val targetId: Long,
    val removeAll: Boolean,
) : INetEntity
