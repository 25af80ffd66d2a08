/*
 * Request naming the country whose host URLs are wanted.
 */
package com.telvilia.appbase.repository.config.proto

import com.telvilia.net.request.entity.INetEntity

data class GetCountryHostUrlsReq(
    val countryCode: String
) : INetEntity
