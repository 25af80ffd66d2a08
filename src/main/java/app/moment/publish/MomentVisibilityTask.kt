package app.moment.publish

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import coroutines.CoroutineLauncher
import coroutines.AppCoroutineScope
import kotlinx.coroutines.sync.withLock
import app.log.LogUtil
import app.room.ui2.RoomOverlayController

/**
 * Queues one viewed moment id for a batched view report; notify may start the delayed report.
 */
class MomentVisibilityTask(private val store: RoomOverlayController, private val momentId: Long, private val notify: Boolean) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(store: RoomOverlayController, momentId: Long, notify: Boolean, completion: Continuation<*>?) : this(store, momentId, notify)

    override suspend fun invoke(p1: CoroutineScope) {
        run()
    }

    suspend fun run() {
        val store = store
        val momentId = momentId
        val notify = notify
        store.state.withLock {
            // ids already reported or already pending are not queued again
            if (momentId !in store.source && momentId !in store.helper) {
                store.helper.add(momentId)
                LogUtil.debug("Moment", "append view MomentId:$momentId")
            }
            if (store.passThrough && notify) {
                // Cleared first, so further calls schedule no other report while the flag stays
                // false.
                store.passThrough = false
                // report the pending views in the background after a short delay
                CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.Default) { MomentPrefetchTask(delayMs = 500L, store = store).run() }
            }
        }
    }
}
