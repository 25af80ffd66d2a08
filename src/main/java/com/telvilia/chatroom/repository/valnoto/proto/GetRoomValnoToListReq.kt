/*
 * Request payload that identifies the single room whose valnoTo list is fetched.
 */
package com.telvilia.chatroom.repository.valnoto.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomValnoToListReq(
    val roomId: String,
) : INetEntity
