/*
 * Wraps the weighted CDN URL info, which may be absent.
 */
package com.telvilia.appbase.repository.config.proto

import com.telvilia.net.request.entity.INetEntity

data class GetCDNHostUrlsWithWeightResult(
    val countryCdnUrlInfo: CdnUrlInfo?
) : INetEntity
