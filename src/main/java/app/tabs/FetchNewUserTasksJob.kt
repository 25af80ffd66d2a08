package app.tabs

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reloads the new-user task list and its end time of [viewModel]; launched in the view model's scope. */
class FetchNewUserTasksJob(private val viewModel: TaskViewModel) : suspend (CoroutineScope) -> Unit {
    // The launcher passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(viewModel: TaskViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchNewUserTasks()
    }
}
