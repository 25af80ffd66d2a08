/*
 * Outcome of sending a gift: a success flag, plus an account and item info that may each be null.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.appbase.user.SnsUserAccount
import com.telvilia.net.request.entity.INetEntity

data class SendGiftResult(
    val success: Boolean,
    val snsUserAccount: SnsUserAccount?,
    val giftItemInfo: ItemInfo?
) : INetEntity
