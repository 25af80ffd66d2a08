/*
 * Holds the request that prepares a multi-user game in a room: fee tier, currency, game and
 * prepare types, whether the creator joins, and extra JSON.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class MultipleUserGamePrepareReq(
    val createUserAlsoJoin: Boolean,
    val currencyType: Int,
    val extensionJson: String?,
    val feePriceEnum: Int,
    val roomId: String,
    val type: Int,
    val prepareType: Int
) :
    INetEntity {
    override fun toString(): String {
        return "MultipleUserGamePrepareReq(createUserAlsoJoin=$createUserAlsoJoin, currencyType=$currencyType, extensionJson=$extensionJson, feePriceEnum=$feePriceEnum, roomId=$roomId, type=$type, prepareType=$prepareType)"
    }
}
