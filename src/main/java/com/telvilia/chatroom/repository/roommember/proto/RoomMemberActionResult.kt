package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

/** Outcome of a member action; success is false when the server declined it. */
data class RoomMemberActionResult(val success: Boolean) : INetEntity
