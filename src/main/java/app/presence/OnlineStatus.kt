package app.presence

import androidx.lifecycle.Observer
import app.im.PingCallback
import app.util2.AppForegroundTracker
import kotlinx.coroutines.launch

/**
 * Holds the online flag that onlinePingTask checks and the callback it reports to.
 */
object OnlineStatus {
    private val lock = Any()

    var online: Boolean = false
    var callback: PingCallback? = null

    /** Started when the app comes to the foreground while offline: the online ping's tick (StartupTask kind 8) runs. */
    val onForegroundTask: () -> Unit = { app.threading.HandlerThreads.getMainHandler().post(app.im.StartupTask(8)) }

    /** One tick of the online ping (StartupTask kinds 7 and 8): runs onlinePingTask, which schedules the next. */
    val onTick: () -> Unit = { kotlinx.coroutines.GlobalScope.launch { onlinePingTask() } }

    /**
     * Creates the shared AppForegroundTracker lazily with double-checked locking, so only one
     * instance is ever installed.
     */
    init {
        if (AppForegroundTracker.instance == null) {
            synchronized(AppForegroundTracker::class.java) {
                if (AppForegroundTracker.instance == null) {
                    AppForegroundTracker.instance = AppForegroundTracker()
                }
            }
        }
        // A foreground value of true sets online to false and false sets it to true;
        // observeForever keeps this object subscribed for the process lifetime.
        AppForegroundTracker.instance!!.foreground.observeForever(Observer<Boolean> {
            if (it) {
                synchronized(lock) {
                    online = false
                }
            } else {
                synchronized(lock) {
                    online = true
                }
            }
        })
    }
}
