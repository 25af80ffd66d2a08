/*
 * Wraps a nickname color string and converts it to an Android color int, giving null when absent
 * or unparsable.
 */
package com.telvilia.appbase.repository.sydatro.proto.json

import android.graphics.Color

import com.telvilia.net.request.entity.INetEntity

/**
 * 昵称颜色特权
 */
data class PrivilegeNickNameColor(val color: String?) : INetEntity {
    fun getColorInInt(): Int? {
        return try {
            color?.let { Color.parseColor(it) }
        } catch (e: Exception) {
            null
        }
    }
}
