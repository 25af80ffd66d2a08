/*
 * Request body naming the user to invite into the room's members.
 */
package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

data class InviteJoinRoomMemberReq(val userId: Long, val roomId: String) : INetEntity
