package seat

import androidx.lifecycle.lifecycleScope
import app.invite.InviteUser
import chatroom.invite.RoomInviteUserToSeatFragment
import chatroom.invite.inviteUserToSeat
import inviteseat.InviteSeatListener
import kotlinx.coroutines.launch
import roomstate.RoomState

/**
 * The invite button of the seat invite list; [kind] tells what [target] is.
 * 13: [target] is the [RoomInviteUserToSeatFragment] inviting users to seat [seatIndex]: the tapped user is invited to
 * that seat in the current room.
 */
class SeatInviteCallback(private val seatIndex: Int, private val target: Any, private val kind: Int) :
    InviteSeatListener {

    override fun onUserClick(user: InviteUser) {
        when (kind) {
            13 -> {
                val fragment = target as RoomInviteUserToSeatFragment
                val roomId = RoomState.roomStore.roomState.roomInfo?.roomId ?: return
                fragment.lifecycleScope.launch {
                    inviteUserToSeat(roomId, user, seatIndex, fragment)
                }
            }
        }
    }
}
