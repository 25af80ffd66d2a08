package actions

import app.task.ui.DailyTaskFragment

/**
 * The confirm of a task's guide dialog, by [kind]. Kind 15: the user has read how to do the task,
 * so the task list ([DailyTaskFragment], [target]) is fetched again to show where it stands.
 */
class ActionCallback(private val kind: Int, private val target: Any?) : () -> Unit {
    override fun invoke() {
        val fragment = target as DailyTaskFragment
        if (!fragment.isAdded) return
        fragment.viewModel.fetchNewUserTaskTop3()
    }
}
