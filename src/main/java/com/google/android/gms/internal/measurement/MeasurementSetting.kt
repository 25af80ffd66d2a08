package com.google.android.gms.internal.measurement

import com.google.android.gms.measurement.internal.MeasurementPreferences
import ui.tabs.SeatsCallback

/**
 * One measurement setting in the preferences of [holder]'s settings store (its MeasurementPreferences owner), under
 * [key] with [defaultValue]. [kind] is its type: 0 long, 2 boolean, 3 string.
 */
class MeasurementSetting(private val holder: SeatsCallback, private val key: String?, private val defaultValue: Any?, private val kind: Int) {

    private fun preferences() = (holder.owner as MeasurementPreferences).preferences()

    fun get(): Any? = when (kind) {
        0 -> preferences().getLong(key, defaultValue as Long)
        2 -> preferences().getBoolean(key, defaultValue as Boolean)
        else -> preferences().getString(key, defaultValue as String?)
    }

    fun set(value: Any?) {
        val editor = preferences().edit()
        when (kind) {
            0 -> editor.putLong(key, value as Long)
            2 -> editor.putBoolean(key, value as Boolean)
            else -> editor.putString(key, value as String?)
        }
        editor.apply()
    }
}
