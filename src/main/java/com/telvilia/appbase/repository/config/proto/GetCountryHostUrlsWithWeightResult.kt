/*
 * Wraps the server's list of weighted host URLs for a country, which may be null when absent.
 */
package com.telvilia.appbase.repository.config.proto

import com.telvilia.net.request.entity.INetEntity

data class GetCountryHostUrlsWithWeightResult(
    val countryHostUrlInfos: List<HostUrlInfo>?
) : INetEntity {
    override fun toString(): String {
        return "GetCountryHostUrlsWithWeightResult(countryHostUrlInfos=$countryHostUrlInfos)"
    }
}
