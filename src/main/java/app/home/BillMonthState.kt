package app.home

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The periodic gift-wall refresh of a TimerViewModel: each run loads the data once and schedules
 * the next run (see PrinoLiaRefresher).
 */
class BillMonthState(private val viewModel: TimerViewModel) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(viewModel: TimerViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        PrinoLiaRefresher(viewModel).refresh()
    }
}
