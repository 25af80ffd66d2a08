/*
 * Collects the match controller's public state flow and, for every value emitted, builds a new
 * updater that refreshes the activity's download UI for this package id.
 */
package app.game.callbacks

import app.game.match.MatchGameRoomController
import app.game.match.PreloadState
import com.telvilia.selmeria.module.game.room.GameRoomActivity

class GameRoomStateCollector(private val packageId: Long, private val activity: GameRoomActivity) {

    suspend fun collect() {
        // collect suspends until the flow completes or the coroutine is cancelled.
        MatchGameRoomController.publicStateFlow.collect { state ->
            PkgDownloadProgressUpdater(packageId, activity).update(state as PreloadState?)
        }
    }
}
