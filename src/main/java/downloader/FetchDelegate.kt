package downloader

import app.fetchcore.FetchImpl
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.database.DownloadInfo

/**
 * Hears of each record changed outside a download run: a record still in the store is saved, one
 * that left it is reported to [listener] as deleted.
 */
class FetchDelegate(private val database: FetchImpl, private val listener: FetchListener) {

    fun onDownloadUpdated(download: DownloadInfo) {
        if (!database.update(download)) {
            listener.onDeleted(download)
        }
    }
}
