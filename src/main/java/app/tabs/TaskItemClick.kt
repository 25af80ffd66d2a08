/*
 * Click handler for a task row that forwards to the holder's callback cast as
 * TaskAdapter.OnClickItem. Type 0 calls onItemOperate and any other type calls onItemClick; a null
 * callback does nothing.
 */
package app.tabs

import android.view.View
import app.family.credit.MultiTypeAdapter
import com.telvilia.appbase.repository.task.proto.UserTask
import com.telvilia.vgo.module.task.TaskAdapter

class TaskItemClick(
    val holder: MultiTypeAdapter,
    val task: UserTask,
    val type: Int
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        when (type) {
            0 -> (holder.callback as TaskAdapter.OnClickItem?)?.onItemOperate(task, holder)
            else -> (holder.callback as TaskAdapter.OnClickItem?)?.onItemClick(task)
        }
    }
}
