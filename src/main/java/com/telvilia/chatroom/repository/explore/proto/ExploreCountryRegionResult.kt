/*
 * Explore info response holding the country regions and whether explore is displayed.
 */
package com.telvilia.chatroom.repository.explore.proto

import com.telvilia.net.request.entity.INetEntity

data class ExploreCountryRegionResult(
    val countryRegions: List<CountryRegion>,
    val displayExplore: Boolean
) : INetEntity
