package app.image

import androidx.lifecycle.MutableLiveData
import app.event.Event

/**
 * Requests to open a room from any screen: (roomId, roomType), roomType 1 being a game room.
 * Every [BaseActivity] observes it.
 */
object BackgroundAdapter {
    val openRoomEvent = MutableLiveData<Event<Pair<String, Int>>>()
}
