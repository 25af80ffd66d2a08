package app.discover.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adapter.UiActionHandler
import app.event.Event
import app.log.LogUtil
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.roomevent.request.UnsubscribeAction
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.chatroom.roomevent.proto.SubscribeEventReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger

/**
 * Room events of one category ([category]) for RoomEventListFragment, the rooms recommended when
 * the square tab is empty, and single events changed by the user's actions.
 */
class RoomEventListViewModel : ViewModel() {

    /** The tab's category (0 square, 1 subscribed, 2 mine, 3 to review); null until the fragment sets it. */
    var category: Int? = null

    val eventListLiveData = MutableLiveData<List<UserEventInfo>>()
    val eventList: LiveData<List<UserEventInfo>> = eventListLiveData

    val recommendRoomsLiveData = MutableLiveData<List<RoomInfo>>()
    val recommendRooms: LiveData<List<RoomInfo>> = recommendRoomsLiveData

    /** One event changed in place (subscribed, unsubscribed, closed), to be redrawn once. */
    val eventUpdateLiveData = MutableLiveData<Event<UserEventInfo>>()
    val eventUpdate: LiveData<Event<UserEventInfo>> = eventUpdateLiveData

    fun fetchRoomEventList(category: Int) {
        val currentUid = LocalUserRepository.getCurrentUid() ?: 0L
        viewModelScope.launch {
            fetchRoomEventListAction(category, currentUid, this@RoomEventListViewModel)
        }
    }

    /** Fetches one event; the callback gets the event, or null on failure. */
    fun getEventById(id: Long, callback: UiActionHandler) {
        viewModelScope.launch {
            getEventByIdAction(id, callback)
        }
    }

    fun subscribeEvent(data: UserEventInfo) {
        viewModelScope.launch {
            subscribeEventAction(data, this@RoomEventListViewModel)
        }
    }

    /** The reverse of [subscribeEvent]: on success the item is changed in place and reposted. */
    fun unsubscribeEvent(data: UserEventInfo) {
        viewModelScope.launch {
            val baseReq = BaseRequest(SubscribeEventReq(data.id))
            val result = b_2.o(Dispatchers.IO, "unsubscribe", UnsubscribeAction(baseReq)::invoke)
            if (result is ApiSuccess) {
                data.currentUserSubscriptionStatus = 2
                data.subscribeUsersCount = data.subscribeUsersCount - 1
                eventUpdateLiveData.postValue(Event(data))
            } else {
                LogUtil.debug("RoomEventListViewModel", "unsubscribe fail $result")
                ErrorLogger.logFailure(result, result, "unsubscribe fail ", "RoomEventListViewModel")
            }
        }
    }
}
