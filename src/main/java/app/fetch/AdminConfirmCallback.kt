package app.fetch

import androidx.lifecycle.viewModelScope
import app.room.seat2.SeatQueueCallback
import app.room.seat2.SeatQueueFragment
import app.room.seat2.removeChangeSeat
import app.ui.binding.RoomSeatPanelBinding
import com.telvilia.chatroom.repository.room.proto.SeatQueueUser
import coroutines.CoroutineLauncher

/**
 * The confirm action of a room admin's confirmation dialog; [kind] tells what was confirmed:
 * 2: removing [target] (a SeatQueueUser) from the seat queue of room [roomId], asked from the seat
 *    queue panel ([fragment] the SeatQueueFragment, [extra] its RoomSeatPanelBinding, refreshed
 *    once the server answered);
 * 3: a room admin's role change ([target] the admin, [extra] its tag), which CancelAdminDialogFragment
 *    takes no callback for, so nothing runs it.
 */
class AdminConfirmCallback(
    @JvmField val fragment: Any?,
    @JvmField val roomId: String,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            2 -> {
                val user = target as SeatQueueUser
                val queueFragment = fragment as SeatQueueFragment
                val onDone = SeatQueueCallback(extra as RoomSeatPanelBinding, 2)
                // Runs in the queue's view model scope, so the request outlives the dialog.
                CoroutineLauncher.launch(queueFragment.seatQueueViewModel.viewModelScope) {
                    removeChangeSeat(roomId, user.userId, false, onDone, user.nickName)
                }
            }
        }
        return Unit
    }
}
