/*
 * Holds one medal entry's display text, icon and media links, progress values and ownership state
 * in one data object.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity
import java.util.Date

/**
 * Only owned and medalCount can change after construction, and because they are constructor
 * properties, changing either also changes the equals and hashCode results.
 */
data class UserOwnMedalItem(
    val animationType: Int,
    val currentMedal: Boolean,
    val displayMemo: String,
    val displayName: String,
    val displaySort: Int,
    val largeGrayIconUrl: String,
    val largeIconUrl: String,
    val medalCurrentValue: Long,
    val medalItemId: Long,
    val medalTargetValue: Long,
    val mediaUrl: String,
    var owned: Boolean,
    val relateUrl: String?,
    var medalCount: Int,
    val lastCreateDate: Date?,
    val countryCode: String?
) : INetEntity
