/*
 * Request for multi-user game rank tops, keyed by game type and system room type.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class GetMultiUserGameRankTopsReq(
    val gameType: Int,
    val sysRoomType: Int,
) : INetEntity
