/*
 * Region config response of display and feature flags, plus an explore region list and a new-user
 * square strategy, both nullable.
 */
package com.telvilia.chatroom.repository.explore.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRegionConfigResult(
    val displayNewTab: Boolean,
    val exploreCountryRegions: List<CountryRegion>?,
    val displayExplore: Boolean,
    // 平台给的新户广场展示策略
    val newUserSquareStrategy: Int?,
    val homeTabDisplayNewUserSquare: Boolean,
    // 优质主播
    val excellentAnchor: Boolean,
    val weldaNexNotificationSwitch: Boolean
) : INetEntity
