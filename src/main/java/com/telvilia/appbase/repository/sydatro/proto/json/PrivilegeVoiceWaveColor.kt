/*
 * Wraps a JSON color string that getColorInInt parses with Color.parseColor, giving null when the
 * string is missing or invalid.
 */
package com.telvilia.appbase.repository.sydatro.proto.json

import android.graphics.Color
import com.telvilia.net.request.entity.INetEntity

data class PrivilegeVoiceWaveColor(
    val color: String?
) : INetEntity {
    fun getColorInInt() = try {
        color?.let { Color.parseColor(it) }
    } catch (e: Exception) {
        null
    }
}
