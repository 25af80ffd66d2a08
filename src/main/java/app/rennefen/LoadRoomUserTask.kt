package app.rennefen

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of [RoomUserProfileViewModel.loadRoomUser]: remembers the room and user, starts
 * the follow-relation check, then loads the room user and the user's skill-mark labels.
 * [refresh] is passed on as the loader's game-info flag. [completion] is the unused slot of the
 * coroutine-body constructor form the view model calls.
 */
class LoadRoomUserTask(
    private val roomId: String,
    private val userId: Long,
    private val refresh: Boolean,
    private val viewModel: RoomUserProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.roomId = roomId
        viewModel.userId = userId
        viewModel.relationModel.initUserId(userId)
        RoomUserInfoLoader(roomId, userId, refresh, viewModel)()
        SkillMarkLabelsLoader(userId, viewModel)()
    }
}

/** Coroutine body that runs one of the profile card's seat jobs ([MakeSeatEmptyJob], [SeatLockJob], [InviteUserOnSeatJob]). */
class SeatJobTask(private val job: Any) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (job) {
            is MakeSeatEmptyJob -> job()
            is SeatLockJob -> job()
            is InviteUserOnSeatJob -> job()
        }
    }
}
