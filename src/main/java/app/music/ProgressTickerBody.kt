package app.music

import com.telvilia.selmeria.module.room.component.music.RoomMusicPlayerComponent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine body RoomMusicPlayerCallback launches for a progress update: runs the
 * ProgressTicker function in the launching scope. [completion] is the unused completion slot of the
 * compiled suspend lambda this stands for.
 */
class ProgressTicker(
    private val component: RoomMusicPlayerComponent,
    private val elapsed: Long?,
    private val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ProgressTicker(scope, component, elapsed)
    }
}
