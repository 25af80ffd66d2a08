package app.chatroom.listeners

import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.music.RoomMusicPlayerComponent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Opens the room's music player on the room screen, in the screen's lifecycle scope (the player
 * asks for the audio permission first when it lacks it). [completion] is unused.
 */
class DispatchersHolder(
    private val fragment: ChatRoomFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val component = fragment.musicPlayerComponent ?: return
        RoomMusicPlayerComponent.openMusicPlayer(component)
    }
}
