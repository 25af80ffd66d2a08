/*
 * Holds the non-null list of host URLs for a country.
 */
package com.telvilia.appbase.repository.config.proto

import com.telvilia.net.request.entity.INetEntity

data class GetCountryHostUrlsResult(
    val countryHostUrls: List<String>
) : INetEntity
