package app.invite

import androidx.lifecycle.viewModelScope
import app.seat.TurnDownOnSeatAction
import app.seat.inviteUserOnSeatAction
import com.telvilia.chatroom.repository.room.proto.InviteUserOnSeatEvent
import com.telvilia.selmeria.module.room.component.seats.SeatsFragment
import kotlinx.coroutines.launch

/**
 * Answer to a seat invite dialog, called with (checked, accepted); [kind] 1 is the invite shown by
 * the seats panel ([host] the SeatsFragment, [payload] the InviteUserOnSeatEvent): accepting sends
 * the acceptance for the event's seat; refusing turns the invite down, every pending invite of
 * this inviter when the box is checked. The seat model's pending answer carries the inviter and
 * the flag to those requests.
 */
class InviteHandler(private val host: Any?, private val kind: Int, private val payload: Any?) :
    (Boolean, Boolean) -> Unit {

    override fun invoke(checked: Boolean, accepted: Boolean) {
        when (kind) {
            1 -> {
                val viewModel = (host as SeatsFragment).seatsViewModel
                val event = payload as InviteUserOnSeatEvent
                viewModel.viewModelScope.launch {
                    if (accepted) {
                        viewModel.pendingMicState = Pair(event.inviterId, true)
                        inviteUserOnSeatAction(viewModel, event.seatIndex)
                    } else {
                        viewModel.pendingMicState = Pair(event.inviterId, checked)
                        TurnDownOnSeatAction(viewModel)()
                    }
                }
            }
        }
    }
}
