package app.chatroom.listeners

import com.telvilia.selmeria.module.room.ChatRoomFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The room entered from another room (the intent's last_room_id, observed once the room is joined):
 * shows the way back to that room (LastRoomBannerCoroutine), in the screen's lifecycle scope.
 * [completion] is unused.
 */
class DispatchersHolder(
    private val fragment: ChatRoomFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LastRoomBannerCoroutine(fragment).invoke(scope)
}
