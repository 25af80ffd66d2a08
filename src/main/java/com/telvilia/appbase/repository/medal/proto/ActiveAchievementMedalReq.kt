/*
 * Request body for activeAchievementMedal; both ids are mutable vars.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class ActiveAchievementMedalReq(
    var medalId: Long,
    var medalItemId: Long
) : INetEntity
