/*
 * Response carrying the rooms whose games are still preparing; the list is nullable.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class GetInPreparingGameRoomListResult(
    val inPreparingGameRoomInfos: List<PreparingGameInfo>?,
) : INetEntity
