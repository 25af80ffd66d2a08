/*
 * Under the controller's state lock, it clears source and sets passThrough, then launches a
 * MomentPrefetchTask on Dispatchers.Default in GlobalScope; launch returns at once, so the task
 * can run after the lock is released.
 */
package app.moment.publish

import app.room.ui2.RoomOverlayController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal suspend fun resetSession(c: RoomOverlayController) {
    c.state.withLock {
        c.source.clear()
        c.passThrough = true
        GlobalScope.launch(Dispatchers.Default) {
            MomentPrefetchTask(null, c).run()
        }
    }
}
