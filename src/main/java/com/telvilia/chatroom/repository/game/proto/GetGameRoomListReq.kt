/*
 * Payload for getGameRoomList: a page index and an optional, mutable region code that defaults to
 * null.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class GetGameRoomListReq constructor(
    val index: Int,
    var countryRegionCode: String? = null // 国家代码

) : INetEntity {
}
