package appevents

import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * The app-events logger's shared state: its lock, the background executor of its daily task, and
 * whether the app's activation was logged.
 */
object AppEventsSettings {
    private val lock = Any()

    @JvmStatic
    fun getLock(): Any = lock

    @JvmField
    var backgroundExecutor: ScheduledThreadPoolExecutor? = null

    @JvmField
    var activateAppLogged: Boolean = false

    @JvmStatic
    fun currentExecutor(): ScheduledThreadPoolExecutor? = synchronized(lock) { backgroundExecutor }
}
