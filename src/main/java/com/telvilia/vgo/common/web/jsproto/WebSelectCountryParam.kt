/*
 * Carries an optional selected country as a network entity data object.
 */
package com.telvilia.vgo.common.web.jsproto

import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.net.request.entity.INetEntity

data class WebSelectCountryParam(
    val countryInfo: CountryInfo?
) : INetEntity
