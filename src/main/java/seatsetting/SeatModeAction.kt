package seatsetting

import android.view.View
import app.room.seat.RoomSeatFragment
import app.room.seat.changeSeatTypeCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The OK action of the seat-mode confirm dialog: switches the room to the chosen [seatType] through
 * the seat screen's own request, as its switch button does.
 */
class SeatModeAction(
    val view: View,
    val fragment: RoomSeatFragment,
    val seatType: Int,
) : () -> Unit {
    override fun invoke() {
        GlobalScope.launch(Dispatchers.Main) {
            changeSeatTypeCoroutine(fragment, seatType)
        }
    }
}
