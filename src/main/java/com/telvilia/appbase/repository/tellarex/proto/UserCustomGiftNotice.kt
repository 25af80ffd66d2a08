/*
 * Carries a custom gift notice's day counts, rates, expiry time and optional link, icon and name
 * as a network entity.
 */
package com.telvilia.appbase.repository.tellarex.proto

import com.telvilia.net.request.entity.INetEntity

data class UserCustomGiftNotice(
    val day: Int,
    val gainDay: Int,
    val renewDay: Int,
    val rate: Double,
    val currentRate: Double,
    val linkUrl: String?,
    val expireAt: Long,
    val giftIconUrl: String?,
    val giftName: String?,
) : INetEntity
