/*
 * Request body naming the user to remove from the room's members.
 */
package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

data class KickOutRoomMemberReq(val userId: Long, val roomId: String) : INetEntity
