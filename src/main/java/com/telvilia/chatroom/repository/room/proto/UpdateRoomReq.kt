/*
 * Carries a nullable read-only room id plus nullable, mutable memo and name fields.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class UpdateRoomReq(
    val roomId: String?,
    var roomMemo: String?,
    var roomName: String?
) : INetEntity
