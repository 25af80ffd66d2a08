package com.google.android.gms.internal.measurement

import android.util.Pair
import com.google.android.gms.measurement.api.AppMeasurementSdk
import java.util.concurrent.Executor

/**
 * The app's measurement client: its log tag [logTag], the event listeners registered on it with their
 * wrappers ([listeners]), the measurement service that delivers events ([service], null until one is bound),
 * and the worker its deferred calls run on.
 */
class AppMeasurementClient(@JvmField val logTag: String, @JvmField val service: MeasurementService?, private val worker: Executor) {

    @JvmField
    val listeners: MutableList<Pair<AppMeasurementSdk.OnEventListener, EventListenerWrapper>> = ArrayList()

    /** Runs [task] on the client's worker. */
    fun execute(task: Runnable) {
        worker.execute(task)
    }

    /** The service that measurement events come from. */
    interface MeasurementService {
        fun registerOnMeasurementEventListener(listener: EventListenerWrapper)
    }
}
