/*
 * Network entity in which both the countries list and invitedCountry may be null, so readers must
 * handle either being absent.
 */
package com.telvilia.appbase.repository.country.model

import com.telvilia.net.request.entity.INetEntity

data class GetRecCountryListResult(
    val countries: List<CountryDto>?,
    val invitedCountry: CountryDto?
) : INetEntity
