/*
 * Response entity wrapping exactly one non-null RoomUser.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomUserInfoResult(
    val roomUserInfo: RoomUser
) : INetEntity
