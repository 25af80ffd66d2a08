/*
 * Request for the users that can be invited to a room's game, selected by an integer invite type.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class GetInviteGameUserInfosReq(
    val roomId: String,
    val inviteType: Int,
) : INetEntity
