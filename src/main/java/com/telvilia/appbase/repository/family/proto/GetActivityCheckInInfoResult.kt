/*
 * Carries a check-in result: a nullable todayIndex and a nullable list of CheckInDay entries.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

data class GetActivityCheckInInfoResult(
    val todayIndex: Int?,
    val checkInDayList: List<CheckInDay>?
) : INetEntity
