/*
 * Pairs a required name with an optional icon URL, as listed in ActivatedSVipNotice.
 */
package com.telvilia.appbase.repository.tellarex.proto

import com.telvilia.net.request.entity.INetEntity

data class SDordaVo(
    val name: String,
    val iconUrl: String?,
) : INetEntity
