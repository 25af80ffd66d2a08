/*
 * Carries only a nickname, which may be null, for a follow event.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomUserFollowEvent(
    val nickName: String?
) : INetEntity
