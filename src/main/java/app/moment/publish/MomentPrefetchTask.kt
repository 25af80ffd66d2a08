package app.moment.publish

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import coroutines.CoroutineLauncher
import coroutines.AppCoroutineScope
import kotlinx.coroutines.sync.withLock
import app.room.ui2.RoomOverlayController

class MomentPrefetchTask(private val delayMs: Long?, private val store: RoomOverlayController) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(delayMs: Long?, store: RoomOverlayController, completion: Continuation<*>?) : this(delayMs, store)

    override suspend fun invoke(p1: CoroutineScope) {
        run()
    }

    suspend fun run() {
        // A null delay reports at once.
        delayMs?.let { delay(it) }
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
                    CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.Default) { FlushMomentSets(store).run() }
                } else {
                    // keep the batch for a later retry
                    store.target.add(snapshot)
                }
            }
        }
    }
}
