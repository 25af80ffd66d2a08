/*
 * Immutable INetEntity value describing one game, with equality comparing every field.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Only modeGameCurrencyFees is nullable; every other field is required.
 */
data class MultipleUserGameSimpleDefinition(
    val bannerUrl: String,
    val iconUrl: String,
    val logoUrl: String,
    val id: Long,
    val thirdGameType: Int,
    val title: String,
    val type: Int,
    val matchGameRoom: Boolean,
    val thirdGameId: Long,
    val modeGameCurrencyFees: List<ModeGameCurrencyFee>?
) : INetEntity
