package app.room.event

import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launchable form of [closeEvent]: closes the room event [event] from the room's event list. */
class CloseEventAction(
    private val event: UserEventInfo,
    private val viewModel: RoomEventsViewModel,
) : suspend (CoroutineScope) -> Unit {
    // The launcher passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(event: UserEventInfo, viewModel: RoomEventsViewModel, completion: Continuation<*>?) : this(event, viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.closeEvent(event)
    }
}
