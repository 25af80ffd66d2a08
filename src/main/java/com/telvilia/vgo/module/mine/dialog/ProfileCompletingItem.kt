/*
 * Immutable row of profile-completion data: icon resource, label, completion flag and percentage.
 */
package com.telvilia.vgo.module.mine.dialog

import com.telvilia.net.request.entity.INetEntity

data class ProfileCompletingItem(
    val iconRes: Int,
    val name: String,
    val completed: Boolean,
    val percent: Int
) : INetEntity
