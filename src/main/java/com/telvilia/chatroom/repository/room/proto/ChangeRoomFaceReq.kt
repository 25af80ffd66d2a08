/*
 * Request entity pairing a room face URL with a room id; either may be null.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class ChangeRoomFaceReq(
    val roomFaceUrl: String?,
    val roomId: String?
) : INetEntity
