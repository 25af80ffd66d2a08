/*
 * Request that invites one user into a room's multi-user game, from one of two invite sources.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class InviteUserJoinMultipleUserGameReq(
    val roomId: String,
    val userId: Long,
    val inviteType: Int, // 1:最近房间 2:好友
) : INetEntity {
    /**
     * Named values for inviteType: 1 means recent rooms and 2 means friends.
     */
    companion object {
        const val TYPE_RECENT = 1
        const val TYPE_FRIEND = 2
    }
}
