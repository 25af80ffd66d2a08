package com.google.android.gms.internal.measurement

/**
 * A deferred call on the measurement client [sdk]; [kind] 2 registers [wrapper] with the
 * client's service (nothing is registered while no service is bound).
 */
class DeferredMeasurementCall(private val sdk: AppMeasurementClient, private val wrapper: EventListenerWrapper, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            2 -> sdk.service?.registerOnMeasurementEventListener(wrapper)
        }
    }
}
