/*
 * Holds one day of check-in state, with an optional icon URL.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

data class CheckInDay(
    val day: String,
    val hasCheckIn: Boolean,
    val iconUrl: String?
) : INetEntity
