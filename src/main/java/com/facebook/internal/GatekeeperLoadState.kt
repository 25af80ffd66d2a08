package com.facebook.internal

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's gatekeeper load state (kept under this package name, not SDK code): [loading] is set while a
 * load runs, and the callbacks in [callbacks] are told, with true, once it has finished.
 */
object GatekeeperLoadState {
    fun interface Callback {
        fun onCompleted(loaded: Boolean)
    }

    @JvmField
    val callbacks = ConcurrentLinkedQueue<Callback>()

    @JvmField
    val loading = AtomicBoolean(false)
}
