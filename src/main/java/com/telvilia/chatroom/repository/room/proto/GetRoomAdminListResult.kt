/*
 * Returns a room's admin list, which may be null, plus the maximum number of admins allowed.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomAdminListResult(
    /**
     * 房间管理员
     */
    val roomAdminUsers: List<RoomAdmin>?,

    /**
     * 最多管理员数量
     */
    val maxAdminCount: Int

) : INetEntity
