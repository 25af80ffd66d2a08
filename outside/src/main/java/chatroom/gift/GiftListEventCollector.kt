/*
 * Pushes gift count changes from the view model into the panel's list while the fragment is at
 * least started, and redraws only the row whose count changed.
 */
package chatroom.gift

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.log.LogUtil

class GiftListEventCollector(private val fragment: GiftPanelFragment) {

    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.giftViewModel.giftChangeFlow.collect { giftChange ->
                if (giftChange == null) return@collect
                val adapter = fragment.adapter
                adapter.items.forEachIndexed { i, item ->
                    if (item.id == giftChange.id) {
                        item.count = giftChange.count
                        LogUtil.debug("RoomGiftPanelAdapter", "updateRoomGiftItemCount update position:$i")
                        adapter.notifyItemChanged(i)
                        // Stops at the first item whose id matches, so if two items share an id
                        // only the earlier one is updated, and a change that matches no item is
                        // dropped.
                        return@collect
                    }
                }
            }
        }
    }
}
