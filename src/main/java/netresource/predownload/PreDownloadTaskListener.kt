/*
 * Counts finished downloads for one NetResourceSetTask in a counter it shares with the enqueuing
 * loop, and stores the task's version once the count reaches the size of the media list.
 */
package netresource.predownload

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.log.LogUtil
import com.tonyodev.fetch2.Error as FetchError
import com.telvilia.appbase.utils.download.DownloadTaskUtils.DownloadTaskListener
import com.tonyodev.fetch2.Download
import kotlin.jvm.internal.Ref

internal class PreDownloadTaskListener(
    private val counter: Ref.IntRef,
    private val task: NetResourceSetTask
) : DownloadTaskListener {
    override fun onCompleted(download: Download) {
        // The shared count also holds files the loop found already on disk, so the threshold check
        // covers both kinds.
        counter.element++
        a_2.j(
            counter.element,
            "enqueueTask have completed, completedSize:",
            "NetResourcePreDownload"
        )
        if (counter.element >= task.mediaList.size) {
            LogUtil.info(
                "NetResourcePreDownload",
                "enqueueTask have completed all media download,  save version. task tag:${task.tag} size:${task.mediaList.size},version:${task.versionTimestamp}"
            )
            NetResourcePreDownloader.saveVersion(task)
        }
    }

    override fun onFailed(download: Download, error: FetchError, throwable: Exception?) {
    }
}
