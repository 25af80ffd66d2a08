/*
 * Handles each view-model emission or click for RoomMemberTaskFragment, picking the branch by kind
 * and casting the value to the type that branch expects. Kinds 0 and 1 fill the summary texts and
 * replace taskAdapter's items. Kinds 2 and 3 open and close the invite child fragment, and kind 4
 * updates the invite button. Every other kind requests a search.
 */
package invite

import com.telvilia.vgo.R
import android.view.View
import com.telvilia.chatroom.repository.roommember.proto.GetAllRoomMemberTasksResult
import com.telvilia.chatroom.repository.roommember.proto.GetRoomMemberTasksResult
import com.telvilia.selmeria.module.room.component.member.invite.InvitableRoomUserListFragment
import app.event.Event

// kind selects which observed result or click this callback handles
class TaskResultCallback(private val fragment: RoomMemberTaskFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val allResult = result as GetAllRoomMemberTasksResult
                (fragment.binding)?.let { binding ->
                    val t = String.format(
                        fragment.resources.getString(R.string.room_tasks_member_tasks_all_member),
                        allResult.roomMemberCount
                    )
                    binding.taskMemberCountText.text = t
                    val tt = String.format(
                        fragment.resources.getString(R.string.room_tasks_member_tasks_all_today_complete_contribution),
                        allResult.todayTotalContributeValue.toString()
                    )
                    binding.taskMemberTodayValueText.text = tt
                }
                // The whole list is replaced and redrawn with notifyDataSetChanged, so no per-row
                // animations run.
                fragment.taskAdapter.apply {
                    items = allResult.roomMemberTasks
                }.notifyDataSetChanged()
            }

            // Shows one member's tasks, level and medal icon, overwriting any list set by kind 0.
            1 -> {
                val memberResult = result as GetRoomMemberTasksResult
                fragment.taskAdapter.apply {
                    items = memberResult.roomMemberTasks
                }.notifyDataSetChanged()
                (fragment.binding)?.let { binding ->
                    binding.taskMemberLevelText.text = String.format(
                        fragment.resources.getString(R.string.room_tasks_member_tasks_member_level),
                        memberResult.roomMemberLevel.toString()
                    )
                }
                (fragment.binding)?.let { binding ->
                    binding.viewIcon.setImageURI(memberResult.roomMemberMedalIconUrl)
                }
            }

            2 -> {
                // getContentIfNotHandled makes the open happen once per Event. The transaction is
                // skipped when the fragment is detached or its state is saved, because commit
                // would then throw.
                @Suppress("UNCHECKED_CAST")
                if ((result as Event<Boolean>).getContentIfNotHandled() != null &&
                    fragment.isAdded && !fragment.childFragmentManager.isStateSaved
                ) {
                    val inviteFragment = InvitableRoomUserListFragment()
                    inviteFragment.roomInviteCallback = RoomInviteCallback(fragment)
                    val transaction = fragment.childFragmentManager.beginTransaction()
                    // replace swaps out any invite list already in the members container before
                    // the container is made visible.
                    transaction.replace(R.id.members, inviteFragment, null)
                    transaction.commit()
                    (fragment.binding)?.let {
                        it.members.visibility = View.VISIBLE
                    }
                }
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val error = result as Event<Boolean>
                // Only the first read of an error Event closes the invite list; later deliveries
                // of the same Event return null.
                if (error.getContentIfNotHandled() != null) {
                    fragment.closeInviteFragment()
                }
            }

            4 -> {
                // The info text is refreshed on every emission, before the branch below decides
                // button state and visibility.
                val inviteInProgress = result as Long?
                fragment.binding?.taskSendInviteInfoText?.text = String.format(
                    fragment.resources.getString(R.string.room_tasks_member_tasks_apply_invite_member_in_progress),
                    inviteInProgress.toString()
                )
                // 0 enables the invite button and hides the info. A value such as 2 disables the
                // button and shows the info. Null disables the button and leaves the info's
                // visibility as it was.
                if (inviteInProgress != null && inviteInProgress == 0L) {
                    fragment.binding?.taskSendInviteText?.isEnabled = true
                    fragment.binding?.taskSendInviteInfoText?.visibility = View.GONE
                } else {
                    fragment.binding?.taskSendInviteText?.isEnabled = false
                    if (inviteInProgress != null) {
                        fragment.binding?.taskSendInviteInfoText?.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // Reached by kind 5 from the invite button; postValue delivers on the main thread
                // later, not during this call.
                fragment.getMemberViewModel().searchLiveData.postValue(Event(true))
            }
        }
    }
}
