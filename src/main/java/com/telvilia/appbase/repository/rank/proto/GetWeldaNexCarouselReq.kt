/*
 * Request holding a single versionAuditSwitch flag for the carousel fetch.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class GetWeldaNexCarouselReq(
    val versionAuditSwitch: Boolean
) : INetEntity
