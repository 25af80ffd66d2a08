/*
 * Shared map from cache key to its download task, guarded by lock.
 */
package app.media.effect

object DownloadRegistry {
    val downloads: HashMap<String, DownloadTask> = HashMap()
    val lock = Any()

    fun removeDownload(key: String) {
        synchronized(lock) { downloads.remove(key) }
    }
}
