/*
 * Retries queued view batches: each batch in the controller's target set is reported again and
 * dropped only once reporting succeeds.
 */
package app.moment.publish

import kotlinx.coroutines.sync.withLock
import app.room.ui2.RoomOverlayController

class FlushMomentSets(private val store: RoomOverlayController) {
    suspend fun run() {
        val store = store
        // The shared lock keeps other tasks from adding to target while this loop iterates it.
        store.state.withLock {
            val iterator = store.target.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                // a batch is dropped once it has been reported
                if (RoomOverlayController.reportMomentViews(store, entry)) {
                    iterator.remove()
                }
            }
        }
    }
}
