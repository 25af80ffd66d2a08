/*
 * Holds one mutable room id string as an INetEntity data class.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class ClearRoomMessageReq(
    var roomId: String
) : INetEntity
