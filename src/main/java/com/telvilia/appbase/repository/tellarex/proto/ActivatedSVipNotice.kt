/*
 * Notice payload with point, level and days gained; the privileges list, link and expiry may each
 * be null.
 */
package com.telvilia.appbase.repository.tellarex.proto

import com.telvilia.net.request.entity.INetEntity

data class ActivatedSVipNotice(
    val point: Long,
    val level: Int,
    val gainDays: Long,
    val activePrivileges: List<SDordaVo>?,
    val linkUrl: String?,
    val expireAt: Long?,
) : INetEntity
