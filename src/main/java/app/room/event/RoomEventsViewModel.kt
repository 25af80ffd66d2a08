package app.room.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.paging.LoadStatus
import app.paging.PageNetworkState
import app.room.event2.UserEventPageDataSource
import roomstate.RoomState
import app.event.Event
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import kotlinx.coroutines.launch

/**
 * The events of the current room's owner, shared by the room's event screens through the
 * activity.
 */
class RoomEventsViewModel : ViewModel() {

    /** Owner of the room whose events are listed; null until the room is known. */
    var roomOwnerId: Long? = null

    /** An event this user changed (subscribed, unsubscribed or closed), posted once per change. */
    val eventChanges = MutableLiveData<Event<UserEventInfo>>()
    val eventUpdates: LiveData<Event<UserEventInfo>> = eventChanges

    /** A failed load, so the screen can stop its refresh indicator (the paged source reports its own in [initialState]). */
    val error = MutableLiveData<Event<Any>>()

    /** The paged source of the owner last asked for by [loadEvents]. */
    private val eventSource = MutableLiveData<EventSourceFactory>()

    /** The owner's events, one paged list per [loadEvents]. */
    val pagedEvents: LiveData<PagedList<UserEventInfo>> = eventSource.switchMap { factory ->
        LivePagedListBuilder(
            factory,
            PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build()
        ).build()
    }

    /** The first-page load state of the newest source (later pages report to its afterState). */
    val initialState: LiveData<PageNetworkState> = eventSource.switchMap { it.sources.switchMap { source -> source.initialState } }

    /** True while a page is loading. */
    val loading: LiveData<Boolean> = initialState.map { it.status == LoadStatus.RUNNING }

    /** Whether the current room is ready (the user is in it). */
    val isRoomReady: Boolean
        get() = RoomState.isRoomReady

    /** The state of the current room. */
    val roomState: app.room.RoomState
        get() = RoomState.roomStore.roomState

    /** Loads the first page of the events of [roomOwnerId]. */
    fun loadEvents(roomOwnerId: Long) {
        eventSource.value = EventSourceFactory(roomOwnerId)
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

    /** Makes one UserEventPageDataSource per load and keeps the newest. */
    class EventSourceFactory(private val userId: Long) : DataSource.Factory<Int, UserEventInfo>() {
        val sources = MutableLiveData<UserEventPageDataSource>()

        override fun create(): DataSource<Int, UserEventInfo> =
            UserEventPageDataSource(userId).also { sources.postValue(it) }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
