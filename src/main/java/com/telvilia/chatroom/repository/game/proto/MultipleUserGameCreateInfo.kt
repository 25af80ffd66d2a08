/*
 * Network entity describing a created multi-user game: creator, time, currency, fee, game types
 * and display data.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Only thirdGameId, iconUrl and gameName may be null.
 */
data class MultipleUserGameCreateInfo(
    val createTimestamp: Long, val createUserId: Long, val currencyType: Int, val extensionJson: String, val feePrice: Long,
    val type: Int, val thirdGameType: Int, val thirdGameId: String?, val iconUrl: String?, val gameName: String?
) : INetEntity
