/*
 * Request pairing a Long roomOwnerId with an Int numberOfPages.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserEventsReq(
    val roomOwnerId: Long,
    val numberOfPages: Int
) : INetEntity
