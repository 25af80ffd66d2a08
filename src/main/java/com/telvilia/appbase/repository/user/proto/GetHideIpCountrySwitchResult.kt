/*
 * Carries the hide-IP-country switch state, whether to show it, and the IP country.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetHideIpCountrySwitchResult(
    val hideIpCountrySwitch: Boolean,
    val showSwitch: Boolean,
    val ipCountry: String
) : INetEntity
