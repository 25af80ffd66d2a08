/*
 * Request entity that pairs a string room id with an integer freeType value.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetBackgroundListReq(
    val roomId: String,
    val freeType: Int
) : INetEntity
