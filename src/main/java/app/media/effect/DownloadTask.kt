/*
 * Gathers the listeners for one download and notifies them once. The first call to succeed or fail
 * marks the task completed, calls every registered listener under the lock and then clears the
 * list, so any later call does nothing. A listener added after completion is dropped without being
 * called, and a listener that is already registered is not added twice.
 */
package app.media.effect

import com.telvilia.appbase.module.media.ExoCacheManager.DownloadListener

class DownloadTask {
    @Volatile var completed = false
    val listeners = mutableListOf<DownloadListener>()
    val lock = Any()

    fun addListener(listener: DownloadListener?) {
        if (listener == null) return
        synchronized(lock) {
            if (completed) return
            if (!listeners.contains(listener)) listeners.add(listener)
        }
    }

    fun removeListener(listener: DownloadListener) {
        synchronized(lock) { listeners.remove(listener) }
    }

    fun succeed() {
        synchronized(lock) {
            if (completed) return
            completed = true
            listeners.forEach { it.onSuccess() }
            listeners.clear()
        }
    }

    fun fail(error: Exception) {
        synchronized(lock) {
            if (completed) return
            completed = true
            listeners.forEach { it.onError(error) }
            listeners.clear()
        }
    }
}
