package com.google.android.gms.internal.measurement

import android.os.Bundle
import com.google.android.gms.measurement.api.AppMeasurementSdk

/** Hands the measurement events the service delivers on to [listener]. */
class EventListenerWrapper(@JvmField val listener: AppMeasurementSdk.OnEventListener) {

    fun onEvent(origin: String, name: String, params: Bundle, timestampInMillis: Long) {
        listener.onEvent(origin, name, params, timestampInMillis)
    }
}
