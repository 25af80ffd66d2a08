package app.chatroom.download

import app.download.DownloadResultListener
import com.tonyodev.fetch2.Error as FetchError
import com.tonyodev.fetch2.Download as FetchDownload
import com.tonyodev.fetch2.Download
import kotlinx.coroutines.launch

/**
 * Translate DownloadResultListener callbacks into outcomes.
 *
 * On success we swap the media player to the downloaded file.
 * On failure we delete the file.
 */
class DownloadListener(
    private val owner: BackgroundVideoPlayer
) : DownloadResultListener() {

    override fun onDownloadResult(fetchDownload: FetchDownload) {
        owner.lifecycleScope.launch {
            // Each callback launches on the owner's scope, so the listener returns without
            // waiting.
            showLiveState(owner, fetchDownload)
        }
    }

    override fun onFailed(download: Download, error: FetchError, throwable: Exception?) {
        // The in-progress flag is cleared right away, before cleanup starts, on both failure and
        // completion.
        owner.downloading = false
        owner.lifecycleScope.launch {
            ErrorFileCleanup(owner, download).run()
        }
    }

    override fun onCompleted(download: Download) {
        owner.downloading = false
        owner.lifecycleScope.launch {
            BackgroundMediaSetup(owner, download).run()
        }
    }
}
