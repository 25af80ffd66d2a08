/*
 * Carries a user's id, short id and face image plus a creation date as a network entity.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomMessageClearRecordInfo(
    val userId: Long,
    val shortId: String?,
    val faceImage: String?,
    val createDate: Long
) : INetEntity
