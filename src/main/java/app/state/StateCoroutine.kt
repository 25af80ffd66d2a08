package app.state

import com.telvilia.net.request.entity.SimpleResultCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launchable form of [RoomRankFetchCall]: fetches the room's gift ranking for [timeType]
 * (the list's status) into [viewModel] and reports to [callback] (a pull-to-refresh starts it).
 */
class StateCoroutine(
    private val viewModel: StateViewModel,
    private val timeType: Byte,
    private val callback: SimpleResultCallback?,
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(viewModel: StateViewModel, timeType: Byte, callback: SimpleResultCallback?, completion: Continuation<*>?) :
        this(viewModel, timeType, callback)

    override suspend fun invoke(p1: CoroutineScope) {
        RoomRankFetchCall(viewModel, timeType, callback)()
    }
}
