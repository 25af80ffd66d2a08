package app.settings

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.fetch.ListenerUnregistration
import app.fetch.ScheduledStateTask
import app.fetchcore.DownloadStore
import app.queue.RequestQueue
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error as FetchError
import com.tonyodev.fetch2core.Func
import fetchtasks.FetchManager

/**
 * The app's Fetch instance over [fetchManager]: starting it registers the app's download listener
 * (DownloadTaskManager.listener) and a check of the active downloads every five minutes
 * ([scheduledTask] on [requestQueue], results on the main thread through [handler]); closing it
 * stops the queue and the request thread.
 */
class CrashlyticsSettings(@JvmField val fetchManager: FetchManager) {

    @JvmField
    val lock = Any()

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** Observers of the active downloads; none are registered, so the check always reschedules. */
    @JvmField
    val pendingListeners = LinkedHashSet<Any>()

    @JvmField
    val requestQueue = RequestQueue("fetch-${fetchManager.namespace}-check")

    @JvmField
    val scheduledTask = ScheduledStateTask(this)

    /** When the active downloads were last checked (elapsed realtime), 0 before the first check. */
    @Volatile
    var lastCheckTime = 0L
        private set

    @Volatile
    private var started = false

    val downloadStore: DownloadStore
        get() = fetchManager.downloadStore

    /** The active-downloads check ran: its time is recorded before the next one is scheduled. */
    fun resetState() {
        lastCheckTime = SystemClock.elapsedRealtime()
    }

    fun start() {
        synchronized(lock) {
            if (started) return
            started = true
        }
        fetchManager.start()
        requestQueue.post { ListenerUnregistration(this, 1).invoke() }
        requestQueue.post(scheduledTask)
    }

    fun enqueue(
        url: String,
        file: String,
        priority: DownloadPriority,
        networkType: NetworkPolicy,
        onEnqueued: Func<in Download>?,
        onError: Func<in FetchError>?
    ): Int = fetchManager.enqueue(url, file, priority, networkType, onEnqueued, onError)

    fun delete(id: Int, onDeleted: Func<in Download>?, onError: Func<in FetchError>?) =
        fetchManager.delete(id, onDeleted, onError)

    fun close() {
        requestQueue.cancel(scheduledTask)
        ListenerUnregistration(this, 0).invoke()
        fetchManager.close()
        requestQueue.close()
    }
}
