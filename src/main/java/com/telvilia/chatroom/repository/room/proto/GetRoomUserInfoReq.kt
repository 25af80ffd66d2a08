/*
 * Request entity for one user in a room; roomId, sysRoomType and gameTypes may be null.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomUserInfoReq(
    var roomId: String?,
    var userId: Long,
    var getRoomMemberInviteRecord: Boolean,
    val sysRoomType: Int?,
    val gameTypes: List<Int>?
) : INetEntity
