package app.configfetch

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Fetches the remote config when the cached one is older than the minimum interval. There is no
 * config server here (Firebase Remote Config is a stand-in), so a due fetch only records its time
 * and, like a fetch within the interval, completes with no new values.
 */
class RemoteConfigFetcher {
    @Volatile
    var lastFetchTimeMillis = 0L

    fun fetchIfCacheExpired(task: Task<Any?>, minimumFetchIntervalSeconds: Long, headers: Map<String, String>): Task<Any?> {
        val now = System.currentTimeMillis()
        if (now - lastFetchTimeMillis >= minimumFetchIntervalSeconds * 1000L) {
            lastFetchTimeMillis = now
        }
        return Tasks.forResult(null)
    }
}
