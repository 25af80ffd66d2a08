package app.music

import roomstate.RoomState
import com.telvilia.selmeria.module.room.component.music.RoomMusicPlayerComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Reads the music duration and updates the progress views on the main thread.
 */
suspend fun ProgressTicker(
    scope: CoroutineScope,
    component: RoomMusicPlayerComponent,
    elapsed: Long?
) {
    // The duration is read on the calling dispatcher; views are touched only on Main, and only if
    // the scope is still active.
    val duration = RoomState.configHolder.getMusicDuration()
    if (scope.isActive) {
        withContext(Dispatchers.Main) {
            updateProgressText(component, duration, elapsed)
        }
    }
}
