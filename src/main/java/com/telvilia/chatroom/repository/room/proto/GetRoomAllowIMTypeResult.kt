/*
 * Holds a nullable list of RoomAllowIMTypeInfo entries as one INetEntity.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomAllowIMTypeResult(
    val roomAllowIMTypeInfos: List<RoomAllowIMTypeInfo>?,

    ) : INetEntity
