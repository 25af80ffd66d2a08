/*
 * Carries a single flag telling whether the entering user is new.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomUserEnterData(
    val isNewUser: Boolean
) : INetEntity
