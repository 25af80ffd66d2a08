/*
 * Notice payload in which only linkUrl and expireAt are nullable; level, point, demand and buyType
 * are always present.
 */
package com.telvilia.appbase.repository.tellarex.proto

import com.telvilia.net.request.entity.INetEntity

data class SVipLeftDaysNotice(
    val level: Int,
    val point: Long,
    val demand: Long,
    val linkUrl: String?,
    val expireAt: Long?,
    val buyType: Int,
) : INetEntity
