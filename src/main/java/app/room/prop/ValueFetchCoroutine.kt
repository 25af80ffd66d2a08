package app.room.prop

import app.download.DownloadTaskManager
import app.support.AppUtils

/**
 * This requires downloadListener to be set, or the !! throws. It uses media path kind 8 and
 * replaces propIdKey.
 */
suspend fun BaseFragment.valueFetch(coverKey: String) {
    this.propIdKey = DownloadTaskManager.enqueue(
        coverKey,
        AppUtils.buildMediaPath(8, coverKey),
        downloadListener!!
    )
}
