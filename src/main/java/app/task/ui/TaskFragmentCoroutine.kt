package app.task.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads today's check-in state into the task screen's check-in card ([CheckInStatusLoader]). */
class TaskFragmentCoroutine(private val fragment: TaskFragment) : suspend (CoroutineScope) -> Unit {
    // The launcher passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(fragment: TaskFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        CheckInStatusLoader(fragment).load()
    }
}
