/*
 * Network entity holding country-update values; only countryName and expireAt are var, so they can
 * be reassigned after construction.
 */
package com.telvilia.appbase.repository.country.model

import com.telvilia.net.request.entity.INetEntity

data class GetApplyUpdateCountryInfoResult(
    val coolingHours: Int,
    val countryAllowModifyDays: Int,
    var countryName: String?,
    var expireAt: Long,
    val limitUserWealthLevel: Int
): INetEntity
