/*
 * Shows one package's preload progress in the game-room activity. On completion it hides linkLeft
 * and shows matching. For any other status except -1 it shows the percentage and sizes the right
 * frame in proportion to the panel width.
 */
package app.game.callbacks

import android.view.View
import app.game.match.PkgDownloadItem
import app.game.match.PreloadState
import app.util2.AppUtils
import app.log.LogUtil
import com.telvilia.selmeria.module.game.room.GameRoomActivity
import tech.renlefen.mgp.core.PkgDownloadStatus

class PkgDownloadProgressUpdater(private val packageId: Long, private val activity: GameRoomActivity) {

    fun update(preloadState: PreloadState?) {
        // A null state, a null map or no entry for this package leaves the UI untouched.
        val progressItem = preloadState?.map?.get(packageId) as PkgDownloadItem?
        progressItem?.let {
            LogUtil.debug("GameRoomActivity", "collect ps $preloadState")
            val status = it.state
            val percent = it.progress
            when {
                PkgDownloadStatus.PKG_DOWNLOAD_COMPLETED.ordinal == status -> {
                    activity.binding.linkLeft.visibility = View.GONE
                    activity.showMatching()
                }
                status != -1 -> {
                    activity.binding.stubEnd.text = "$percent%"
                    val rightFrame = activity.binding.rightFrame
                    val layoutParams = rightFrame.layoutParams
                    // Zero progress gets a 1dp width instead of 0; for example, at densityDpi 480
                    // this is (3 + 0.5).toInt() = 3 px.
                    layoutParams.width = if (percent == 0) {
                        // 1dp in pixels
                        val densityDpi = AppUtils.appContext.resources.displayMetrics.densityDpi
                        (densityDpi / 160f * 1 + 0.5f).toInt()
                    } else {
                        // The width scales with percent, so a panel width of 600 at 45% gives 270
                        // px; panelView therefore needs a concrete layout width rather than a
                        // negative MATCH_PARENT or WRAP_CONTENT constant.
                        val value = (activity.binding.panelView.layoutParams.width * percent) / 100.0
                        value.toInt()
                    }
                    // Assigning layoutParams again requests a layout pass with the new width.
                    rightFrame.layoutParams = layoutParams
                }
            }
        }
    }
}
