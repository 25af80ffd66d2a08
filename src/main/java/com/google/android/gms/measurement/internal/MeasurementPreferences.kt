package com.google.android.gms.measurement.internal

import android.content.Context
import android.content.SharedPreferences

/** The app's measurement settings; they persist in the shared preferences [preferences] opens once. */
class MeasurementPreferences(private val context: Context) {
    private var preferences: SharedPreferences? = null

    @Synchronized
    fun preferences(): SharedPreferences =
        preferences ?: context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE)
            .also { preferences = it }
}
