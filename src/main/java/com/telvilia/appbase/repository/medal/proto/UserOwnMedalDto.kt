/*
 * Groups a user's owned medals into two lists, achievement medals and activity medals, as one
 * network entity.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class UserOwnMedalDto(
    val achievementMedals: List<SystemMedalUserOwnInfo>,
    val activityMedals: List<SystemMedalUserOwnInfo>
) : INetEntity
