/*
 * Handles a tap on a row's invite control. The adapter's callback is taken as a RoomSwitchRequest,
 * whose fragment's view model either receives the invite or supplies the remaining count used to
 * pick a refusal toast. A null callback makes the tap do nothing.
 */
package chatroom.invite2

import com.telvilia.vgo.R
import android.view.View
import analytics.Analytics
import app.util2.AppUtils
import com.telvilia.chatroom.repository.room.proto.RoomUserToClient
import app.adapter2.MultiTypeAdapter as InvitableRoomUserAdapter
import com.telvilia.selmeria.module.room.component.member.invite.RoomSwitchRequest

class InviteClickListener(
    private val host: InvitableRoomUserAdapter,
    private val user: RoomUserToClient,
    private val isInvited: Boolean,
) : (View) -> Unit {
    override fun invoke(view: View) {
        (host.callback as RoomSwitchRequest?)?.apply {
            if (isInvited) {
                val remainingTimes = fragment.viewModel.message.value
                // Any value other than 0, including null when no count has been posted yet, shows
                // the fail_max toast; only exactly 0 shows the used-up toast.
                if (remainingTimes != 0) {
                    AppUtils.postShortToastRes(R.string.invitable_room_member_list_invite_fail_max)
                } else {
                    AppUtils.postShortToastRes(R.string.invite_times_used_up)
                }
            } else {
                // Users not yet invited are invited through the view model, and the click is
                // logged to analytics as room_group_invite_click.
                fragment.viewModel.invite(user.userId)
                Analytics.logEvent("room_group_invite_click")
            }
        }
    }
}
