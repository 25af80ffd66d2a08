package app.room.prop

import app.download.DownloadTaskManager
import app.support.AppUtils

/**
 * This requires svgaLoad to have set propDownloadListener first, or the !! throws. It overwrites
 * downloadId.
 */
suspend fun BaseFragment.progressFetch(coverKey: String) {
    this.downloadId = DownloadTaskManager.enqueue(
        coverKey,
        AppUtils.buildMediaPath(7, coverKey),
        propDownloadListener!!
    )
}
