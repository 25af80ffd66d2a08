package app.room.prop

import app.download.DownloadTaskManager
import app.support.AppUtils

/**
 * This requires svgaLoad to have set downloadListener first, or the !! throws. It overwrites
 * propIdKey.
 */
suspend fun BaseFragment.progressFetch(coverKey: String) {
    this.propIdKey = DownloadTaskManager.enqueue(
        coverKey,
        AppUtils.buildMediaPath(7, coverKey),
        downloadListener!!
    )
}
