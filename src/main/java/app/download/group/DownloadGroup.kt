/*
 * Keeps the latest download list for a fetch group and forwards each group update to registered
 * callbacks by posting to DownloadRegistry.mainHandler; updates with reason 14 still replace the
 * list but reach no callback.
 */
package app.download.group

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.FetchGroup
import fetchtasks.DownloadRegistry

class DownloadGroup():FetchGroup {

    /**
     * Each callback gets the whole group list, the download that changed and the reason code;
     * being a set, adding the same lambda instance twice registers it once.
     */
    val listeners=mutableSetOf<(List<Download>, Download, Int) -> Unit>()
    /**
     * Volatile, so a thread other than the updating one reads the latest assigned list.
     */
    @Volatile var downloads=emptyList<Download>()

    fun onGroupUpdated(downloads:MutableList<Download>, download:Download, reason:Int) {
        this.downloads=downloads
        val activeDownloads=downloads.filter{ it.status==2 }
        val queuedDownloads=downloads.filter{ it.status==10 }
        val addedDownloads=downloads.filter{ it.status==4 }
        val completedDownloads=downloads.filter{ it.status==3 }
        val deletedDownloads=downloads.filter{ it.status==5 }
        val cancelledDownloads=downloads.filter{ it.status==6 }
        val failedDownloads=downloads.filter{ it.status==7 }
        val removedDownloads=downloads.filter{ it.status==9 }
        val pausedDownloads=downloads.filter{ it.status==8 }
        // Listeners are notified on the handler's thread, except for reason 14
        if (reason != 14) {
            DownloadRegistry.mainHandler.post {
                // The set is read when the posted block runs, so callbacks added after the update
                // but before then are called too.
                listeners.forEach { it(downloads, download, reason) }
            }
        }
    }
}
