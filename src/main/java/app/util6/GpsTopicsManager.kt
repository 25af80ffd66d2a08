/*
 * Holds a thread pool that is created only on first access through the lazy delegate, plus an
 * enabled flag that starts false and can be changed atomically from any thread.
 */
package app.util6

import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {
    private val TAG = GpsTopicsManager::class.java.toString()

    private val executor by lazy(CachedThreadPoolFactory.instance)

    val enabled = AtomicBoolean(false)
}
