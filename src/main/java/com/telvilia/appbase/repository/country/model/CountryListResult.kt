/*
 * Network entity wrapping a non-null list of CountryDto items.
 */
package com.telvilia.appbase.repository.country.model

import com.telvilia.net.request.entity.INetEntity

data class CountryListResult(
    val countries: List<CountryDto>
) : INetEntity
