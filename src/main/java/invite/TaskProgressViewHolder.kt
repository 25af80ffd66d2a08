/*
 * Binds one task's progress row: a title showing earned over available contribution, the total and
 * per-completion reward, and the description.
 */
package invite

import com.telvilia.vgo.R
import app.room.adapter2.RoomTaskAdapter
import android.view.View
import android.widget.TextView
import com.telvilia.chatroom.repository.roommember.proto.RoomMemberTask
import app.ui.dispatch2.EventDispatcher
import app.view.ViewUtils

class TaskProgressViewHolder(
    adapter: RoomTaskAdapter?,
    itemView: View
) : RoomMemberTaskViewHolder(adapter, itemView) {
    private val titleText: TextView = itemView.findViewById(R.id.title_text)
    private val rewardText: TextView = itemView.findViewById(R.id.reward_text)
    private val valueText: TextView = itemView.findViewById(R.id.value_text)
    private val descriptionText: TextView = itemView.findViewById(R.id.description_text)

    override fun bind(task: RoomMemberTask) {
        ViewUtils.setOnSafeClickListener(container, EventDispatcher(adapter, task))
        // For example, name Chat with 3 of 5 completions at 20 each gives "Chat 60/100"; the
        // numbers are concatenated without formatting.
        val s = task.taskName + " " + task.currentCompleteCount*task.rewardContributeValue + "/" + task.taskCompletableCount*task.rewardContributeValue
        titleText.text = s

        // Reward for finishing every completion, 5 × 20 = 100 in the example above; the next text
        // shows the 20 per completion alone.
        val _s = String.format(
            itemView.resources.getString(R.string.room_tasks_member_tasks_task_reward),
            task.taskCompletableCount*task.rewardContributeValue
        )
        rewardText.text = _s

        val __s = String.format(
            itemView.resources.getString(R.string.room_tasks_member_tasks_member_reward),
            task.rewardContributeValue
        )
        valueText.text = __s

        descriptionText.text = task.taskDescription
    }
}
