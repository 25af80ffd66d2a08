/*
 * Carries a wealth level banner's level, optional link and end timestamp as a network entity.
 */
package com.telvilia.appbase.repository.tellarex.proto

import com.telvilia.net.request.entity.INetEntity

data class WealthLevelBannerNotice(
    val linkUrl: String?,
    val level: Int,
    val endTimestamp: Long,
) : INetEntity
