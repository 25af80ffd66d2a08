package app.room

import androidx.lifecycle.MutableLiveData

/**
 * Whether the seat area of the current room is collapsed (the room controls fold the seats away
 * during a game). Held by EnterRoomControllerImpl as collapseState; [collapsedLiveData] carries the
 * flag, [liveData] this state after each change.
 */
class SeatCollapseState {

    var collapsed = false

    val collapsedLiveData = MutableLiveData<Boolean>()

    /** Posted with this object whenever [onCollapseChanged] runs. */
    val liveData = MutableLiveData<SeatCollapseState>()

    /** Tells the observers of [liveData] that [collapsed] changed. */
    fun onCollapseChanged() {
        liveData.postValue(this)
    }
}
