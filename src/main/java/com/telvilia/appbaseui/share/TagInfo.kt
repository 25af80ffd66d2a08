package com.telvilia.appbaseui.share

import androidx.annotation.DrawableRes

/**
 * One share target of the share dialog's grid: its icon, its shown name and the [key] the click
 * handler switches on ("viya_friends", "copy_link", "qr_code", "facebook", "whatsApp", "twitter",
 * "others").
 */
data class TagInfo(
    @DrawableRes val iconRes: Int,
    val name: String,
    val key: String
)
