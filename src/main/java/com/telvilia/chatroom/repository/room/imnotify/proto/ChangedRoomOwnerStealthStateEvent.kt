/*
 * Carries one room owner's stealth flag; unlike the sibling events, both fields are vars and can
 * be reassigned after construction.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class ChangedRoomOwnerStealthStateEvent(
    // 所属房间 ID
    var roomId: String,

    // 隐身状态
    var roomOwnerStealth: Boolean
) : INetEntity
