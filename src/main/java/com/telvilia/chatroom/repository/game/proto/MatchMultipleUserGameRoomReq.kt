/*
 * Request to match a multi-user game room by type, mode, currency type and feePriceEnum, all sent
 * as integers.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class MatchMultipleUserGameRoomReq(
    val type: Int,
    val modeType: Int,
    val currencyType: Int,
    val feePriceEnum: Int,
) : INetEntity
