/*
 * Request for weighted CDN hosts; the country code may be null.
 */
package com.telvilia.appbase.repository.config.proto

import com.telvilia.net.request.entity.INetEntity

data class GetCDNHostUrlsWithWeightReq(
    val countryCode: String?
) : INetEntity
