/*
 * While the fragment is resumed, hands each non-null download event from GiftDownloadManager to
 * the adapter's onGiftChanged. Null events are skipped.
 */
package chatroom.gift

import app.action.GiftDownloadManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class GiftBusEventCollector(private val fragment: GiftPanelFragment) {

    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            GiftDownloadManager.downloadFlow.collect { downloadFinish ->
                if (downloadFinish == null) return@collect
                fragment.adapter.onGiftChanged(downloadFinish)
            }
        }
    }
}
