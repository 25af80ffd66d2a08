/*
 * Handles DailyTaskFragment callbacks by type. Type 0 receives the task list, shows or hides the
 * title and list depending on whether it is empty, then fills the adapter. Any other type treats
 * its argument as the clicked View.
 */
package app.task.ui

import android.view.View
import androidx.core.view.isVisible
import analytics.Analytics
import app.util4.ErrorHandler

class TaskCallback(val owner: DailyTaskFragment, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // Throws ClassCastException if p1 is null or not a List.
                val it = p1 as List<*>
                owner.binding?.run {
                    llTaskTitle.isVisible = it.isNotEmpty()
                    rvTaskNewUser.isVisible = it.isNotEmpty()
                }
                owner.taskAdapter.setItems(it)
            }

            else -> {
                val view = p1 as View
                // Set before the activity starts so the fragment's next onResume refetches.
                owner.pendingRefresh = true
                ErrorHandler.openTaskActivity(view.context)
                Analytics.logEvent("task_special_click_daily_task")
            }
        }
    }

}
