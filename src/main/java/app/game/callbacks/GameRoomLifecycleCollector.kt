/*
 * Runs this package's state collection while the activity is RESUMED. It cancels the collection
 * when the activity leaves that state and starts a fresh one on each resume.
 */
package app.game.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telvilia.selmeria.module.game.room.GameRoomActivity

class GameRoomLifecycleCollector(private val packageId: Long, private val activity: GameRoomActivity) {

    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            GameRoomStateCollector(packageId, activity).collect()
        }
    }
}
