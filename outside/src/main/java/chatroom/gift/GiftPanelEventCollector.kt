/*
 * While the panel is resumed, passes each download event from GiftDownloadManager to a
 * PanelFlowCollector built with 2 and the panel, and restarts collection on each return to
 * resumed.
 */
package chatroom.gift

import app.action.GiftDownloadManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import collectors.PanelFlowCollector

class GiftPanelEventCollector(private val panel: RoomGiftPanelFragment) {

    suspend fun collect() {
        panel.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            GiftDownloadManager.downloadFlow.collect(PanelFlowCollector(2, panel))
        }
    }
}
