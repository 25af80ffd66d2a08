/*
 * Starts the shared fetch instance lazily and enqueues downloads, recording each caller's listener
 * under the returned request id for DownloadTaskFetchListener to notify. The maps and the lock are
 * shared with that listener: both registration and event delivery run under lock, and completion
 * or error removes an id's entries.
 */
package app.download

import app.crypto.FetchProvider
import app.misc.CallbackDispatcher
import app.log.LogUtil
import com.telvilia.appbase.utils.download.DownloadTaskUtils.DownloadTaskListener
import app.settings.DownloadPriority
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media3.RedirectResolver

object DownloadTaskManager {
    val lock = Any()
    /**
     * The lists inside are plain mutable lists; the shown code touches them only while holding
     * lock.
     */
    val weakListeners = ConcurrentHashMap<Int, MutableList<WeakReference<DownloadTaskListener>>>()
    val strongListeners = ConcurrentHashMap<Int, MutableList<DownloadTaskListener>>()
    @JvmField
    val listener = DownloadTaskFetchListener()
    /**
     * Volatile so the unlocked first check in ensureInitialized sees a write made inside the lock.
     */
    @Volatile
    var initialized = false

    /**
     * Double-checked: the fast path skips locking once started, and the second check stops two
     * racing callers from both calling start.
     */
    private fun ensureInitialized() {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    FetchProvider.prepare()
                    val fetch = FetchProvider.vFetch
                    fetch.start()
                    initialized = true
                }
            }
        }
    }

    suspend fun enqueue(url: String, filePath: String, listener: DownloadTaskListener): Int {
        // Defaults to a weak registration at HIGH priority.
        return enqueueWithOptions(url, filePath, listener, true, DownloadPriority.HIGH)
    }

    suspend fun enqueueWithOptions(url: String, filePath: String, listener: DownloadTaskListener, isWeak: Boolean, priority: DownloadPriority): Int {
        ensureInitialized()
        // Clears any stored download keyed by filePath before re-enqueueing to the same path, on
        // the IO dispatcher.
        withContext(Dispatchers.IO) { deleteDownload(filePath) }
        val replaceUrl = RedirectResolver.rewriteImageUrl(url)
        var finalUrl = url
        // A null or blank rewrite keeps the original url.
        if (!replaceUrl.isNullOrBlank()) {
            finalUrl = replaceUrl
        }
        val id: Int
        // Enqueued and registered under the lock the completion and error events take, so an
        // event arriving right after enqueue waits for the listener.
        synchronized(lock) {
            id = FetchProvider.enqueueRequest(finalUrl, filePath, priority, CallbackDispatcher(11), CallbackDispatcher(12))
            LogUtil.debug("DownloadTaskUtils", "download request id:$id, path:$filePath, url:$url, replaceUrl:$replaceUrl, finalUrl:$finalUrl")
            // A weak registration lets the listener be collected; if the caller holds no other
            // reference, events find a cleared reference and skip it.
            if (isWeak) {
                if (!weakListeners.containsKey(id)) {
                    weakListeners.set(id, mutableListOf())
                }
                weakListeners.get(id)?.add(WeakReference(listener))
            } else {
                if (!strongListeners.containsKey(id)) {
                    strongListeners.set(id, mutableListOf())
                }
                strongListeners.get(id)?.add(listener)
            }
        }
        return id
    }
}
