package app.room.seat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import roomstate.RoomState

/** Loads the seat types [roomId] may switch to into [RoomSeatTypeViewModel.seatTypes]. */
fun RoomSeatTypeViewModel.getAllowSeatTypes(roomId: String) {
    viewModelScope.launch {
        fetchAllowSeatTypeCoroutine(roomId, this@getAllowSeatTypes)
    }
}

/** Loads the allowed seat types again for the current room; without a room nothing is fetched. */
fun RoomSeatTypeViewModel.fetchAllowSeatType() {
    val roomId = RoomState.roomStore.roomState.roomId ?: return
    getAllowSeatTypes(roomId)
}
