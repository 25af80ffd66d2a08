/*
 * Request body for activeRoomAchievementMedal: the achievement medal ids plus the roomId.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class ActiveRoomAchievementMedalReq(
    var roomId: String,
    var medalId: Long,
    var medalItemId: Long
) : INetEntity
