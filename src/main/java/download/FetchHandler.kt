package download

import app.fetch.FetchPriorityTask
import app.fetchcore.FetchImpl
import app.fetchcore.FileFetcher
import com.tonyodev.fetch2.Download

/**
 * Runs a Fetch namespace's work on its records ([fetchImpl]), its transfers ([fetcher]) and its
 * queue ([priorityTask]).
 */
class FetchHandler(
    @JvmField val fetchImpl: FetchImpl,
    @JvmField val fetcher: FileFetcher,
    @JvmField val priorityTask: FetchPriorityTask
) {

    /** [downloads] left the store: those running are stopped, and the queue goes on. */
    fun onDownloadsRemoved(downloads: List<Download>) {
        var stopped = false
        for (download in downloads) {
            if (fetcher.cancel(download.id)) stopped = true
        }
        if (stopped) priorityTask.wake()
    }
}
