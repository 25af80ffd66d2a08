/*
 * Request body that holds only the room id, as an INetEntity.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class ShareReq(
    val roomId: String
) : INetEntity
