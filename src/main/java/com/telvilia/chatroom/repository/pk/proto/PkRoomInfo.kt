package com.telvilia.chatroom.repository.pk.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Identifies one room in a PK by its id.
 */
data class PkRoomInfo(val roomId:String) : INetEntity
