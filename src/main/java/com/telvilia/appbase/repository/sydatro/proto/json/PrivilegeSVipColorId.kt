/*
 * Wraps a JSON color string that getColorInInt turns into a color int, or null when the string is
 * absent or unparseable.
 */
package com.telvilia.appbase.repository.sydatro.proto.json

import android.graphics.Color
import com.telvilia.net.request.entity.INetEntity

data class PrivilegeSVipColorId(
    val color: String?
) : INetEntity {
    fun getColorInInt() = try {
        color?.let { Color.parseColor(it) }
    } catch (e: Exception) {
        null
    }
}
