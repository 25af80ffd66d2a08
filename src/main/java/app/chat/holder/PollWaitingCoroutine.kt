package app.chat.holder

import com.telvilia.chatroom.repository.room.proto.UserEventInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Checks every second while the event is waiting, then hides the subscribe icon on the main thread. */
class PollWaitingCoroutine(
    val info: UserEventInfo,
    val owner: SubscribeEventHolder
) : suspend (CoroutineScope) -> Unit {
    /**
     * The wait polls once a second and does not observe the state, so the icon can stay visible
     * for up to a second after waiting ends.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        while (info.isWaiting) {
            delay(1000)
        }
        // The hide is launched on Main because this loop can run off the main thread, and views
        // can only be changed on that thread.
        scope.launch(Dispatchers.Main, block = SubscribeIconHideCoroutine(owner))
    }
}
