package board

import app.state.RoomRankFetchCall
import app.state.StateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the board of [viewModel] again: the room's gift ranking for the board's time type. */
class BoardRefreshBlock(private val viewModel: StateViewModel) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(viewModel: StateViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        RoomRankFetchCall(viewModel, viewModel.status, null).invoke()
    }
}
