package app.room.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.net.error.ApiSuccess
import app.roomevent.request.GetUserEventsAction
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.GetUserEventsReq
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger

/**
 * The events of the current room's owner, shared by the room's event screens through the
 * activity.
 */
class RoomEventsViewModel : ViewModel() {

    /** Owner of the room whose events are listed; null until the room is known. */
    var roomOwnerId: Long? = null

    val eventList = MutableLiveData<List<UserEventInfo>>()

    /** An event this user changed (subscribed, unsubscribed or closed), posted once per change. */
    val eventChanges = MutableLiveData<Event<UserEventInfo>>()
    val eventUpdates: LiveData<Event<UserEventInfo>> = eventChanges

    /** A failed load, so the screen can stop its refresh indicator. */
    val error = MutableLiveData<Event<Any>>()

    /** Loads the first page of the events of [roomOwnerId]. */
    fun loadEvents(roomOwnerId: Long) {
        viewModelScope.launch {
            val request = BaseRequest(GetUserEventsReq(roomOwnerId, 0))
            when (val result = b_2.o(Dispatchers.IO, "getUserEvents", GetUserEventsAction(request)::invoke)) {
                is ApiSuccess -> eventList.value = result.data.userEventInfos.orEmpty()
                else -> {
                    ErrorLogger.logFailure(result, result, "getUserEvents fail ", "RoomEventsViewModel")
                    error.value = Event(result)
                }
            }
        }
    }

    /** Subscribes this user to [event]; the changed event is posted to [eventUpdates]. */
    fun subscribe(event: UserEventInfo) {
        viewModelScope.launch { subscribeEvent(event) }
    }

    /** Cancels this user's subscription to [event]; the changed event is posted to [eventUpdates]. */
    fun cancelSubscribe(event: UserEventInfo) {
        viewModelScope.launch { unsubscribeEvent(event) }
    }

    /** Loads the current state of the event [eventId] and hands it (null on failure) to [callback] before sharing. */
    fun shareEvent(eventId: Long, callback: (UserEventInfo?) -> Unit) {
        viewModelScope.launch { getUserEvent(eventId, callback) }
    }
}
