package events

import androidx.lifecycle.LiveData
import roomstate.RoomState

/** Updates of the joined room: the room's state each time a join completes. */
object RoomEvents {
    val updates: LiveData<Any>
        get() = RoomState.roomStore.roomLiveData
}
