package app.moment.publish

import Sj.B_2
import Sj.F_2
import Sj.I_2
import Sj.V_2
import kotlinx.coroutines.sync.withLock
import app.room.ui2.RoomOverlayController

class MomentPrefetchTask(private val delayMs: Long?, private val store: RoomOverlayController) {
    suspend fun run() {
        // A null delay reports at once.
        delayMs?.let { F_2.a(it) }
        val store = store
        store.state.withLock {
            if (store.helper.isNotEmpty()) {
                // Copied before the clear, so the reported batch keeps the ids.
                val snapshot = store.helper.toSet()
                // Ids are marked reported before the call; a failed batch is retried only via
                // target, never requeued.
                store.source.addAll(store.helper)
                store.helper.clear()
                if (RoomOverlayController.reportMomentViews(store, snapshot)) {
                    // retry the batches that failed earlier
                    B_2.j(V_2.a, I_2.a, null, { FlushMomentSets(store).run() }, 2)
                } else {
                    // keep the batch for a later retry
                    store.target.add(snapshot)
                }
            }
        }
    }
}
