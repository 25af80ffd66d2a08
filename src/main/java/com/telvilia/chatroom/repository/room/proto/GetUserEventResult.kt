/*
 * Result wrapping one optional UserEventInfo; readers must handle null.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserEventResult(
    val eventInfo: UserEventInfo?
) : INetEntity
