package app.room.prop

import app.download.DownloadTaskManager
import app.support.AppUtils

/**
 * This requires propDownloadListener to be set, or the !! throws. It uses media path kind 8 and
 * replaces downloadId.
 */
suspend fun BaseFragment.valueFetch(coverKey: String) {
    this.downloadId = DownloadTaskManager.enqueue(
        coverKey,
        AppUtils.buildMediaPath(8, coverKey),
        propDownloadListener!!
    )
}
