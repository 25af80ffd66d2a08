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

    /**
     * A drag that ended after moving [dx], [dy]. Kind 2: on a broadcast banner ([host] BaseObvaNiaView) that allows
     * swiping, its swipe callback decides whether the banner is swiped away.
     */
    fun onSwipeStop(dx: Float, dy: Float) {
        when (kind) {
            2 -> {
                val view = host as app.animation.BaseObvaNiaView<*>
                if (view.swipeEnabled) {
                    view.gestureSwipeCallback?.onSwipe(dx, dy)
                }
            }
            // Kind 3: the lottery entry of the main tabs ([host] its LotteryEntryBinding, [payload]
            // the MainTabsFragment) was dropped where the drag ended: its long-press lift is undone.
            3 -> {
                val binding = host as app.binding2.LotteryEntryBinding
                (payload as app.main.MainTabsFragment).animateTranslationY(binding.entryView, false)
            }
            // Kind 5: a room message row ([host] its RoomMessageHolder, [payload] the
            // ChatRoomMessage) dragged far enough to the right is quoted in a reply.
            5 -> {
                if (dx >= SWIPE_REPLY_DISTANCE) {
                    (host as chat.room.message.RoomMessageHolder).msgItemClickListener
                        .onMsgReply(payload as chatroom.message.ChatRoomMessage)
                }
            }
        }
    }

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

    private companion object {
        /** How far (px) a message row must be dragged to the right to reply to it. */
        const val SWIPE_REPLY_DISTANCE = 200f
    }
}
