/*
 * Binds one task's summary row: the task name, the contribution earned so far, the total reward
 * available, and how many members have completed, are in progress or have not finished.
 */
package invite

import com.telvilia.vgo.R
import app.room.adapter2.RoomTaskAdapter
import android.view.View
import android.widget.TextView
import com.telvilia.chatroom.repository.roommember.proto.RoomMemberTask
import app.ui.dispatch2.EventDispatcher
import app.view.ViewUtils

class TaskMemberStatsViewHolder(
    adapter: RoomTaskAdapter?,
    itemView: View
) : RoomMemberTaskViewHolder(adapter, itemView) {
    private val titleText: TextView = itemView.findViewById(R.id.title_text)

    // Completed Value and Reward Count
    private val completeText: TextView = itemView.findViewById(R.id.complete_text)
    private val rewardText: TextView = itemView.findViewById(2131364623)
    // Completed, ongoing and incomplete counts
    private val completedCountText: TextView = itemView.findViewById(R.id.completed_count_text)
    private val inProgressCountText: TextView = itemView.findViewById(R.id.in_progress_count_text)
    private val unfinishedCountText: TextView = itemView.findViewById(R.id.unfinished_count_text)

    override fun bind(task: RoomMemberTask) {
        // Each rebind replaces the click listener, so the task dispatched is the one last bound to
        // this row.
        ViewUtils.setOnSafeClickListener(container, EventDispatcher(adapter, task))
        titleText.text = task.taskName

        // Completions times contribution per completion, for example 3 × 20 = 60, passed to the
        // format as a string.
        val t = task.currentCompleteCount*task.rewardContributeValue
        run {
            val resources = completeText.resources
            val string = resources.getString(R.string.room_tasks_member_tasks_all_task_completed_contribution)
            val formatStr = String.format(string, t.toString())
            completeText.text = formatStr
        }

        // The same product over the completable count, for example 5 × 20 = 100, giving the reward
        // when every completion is done.
        val tt = task.taskCompletableCount*task.rewardContributeValue
        run {
            val resources = rewardText.resources
            val string = resources.getString(R.string.room_tasks_member_tasks_all_complete_task_reward)
            val formatStr = String.format(string, tt.toString())
            rewardText.text = formatStr
        }
        // The member counts go to String.format unconverted, so each resource's placeholder must
        // accept the count's type; formatting uses the default locale.
        val s = String.format(
            itemView.resources.getString(R.string.room_tasks_member_tasks_count_completed),
            task.completedMemberCount
        )
        completedCountText.text = s

        val inProgressText = String.format(
            itemView.resources.getString(R.string.room_tasks_member_tasks_count_in_progress),
            task.inProgressMemberCount
        )
        inProgressCountText.text = inProgressText

        val _s = String.format(
            itemView.resources.getString(R.string.room_tasks_member_tasks_count_un_finished),
            task.unfinishedMemberCount
        )
        unfinishedCountText.text = _s
    }
}
