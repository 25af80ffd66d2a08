/*
 * Fetches the user's own room through RoomRepository and exposes the outcome as one-shot events
 * (go to the room, or create one) plus a RoomInfo live value. That RoomInfo live data sits in the
 * companion object, so every instance shares it, and RoomEventListener of kind 0 also writes to
 * it. Construction registers this view model as an observer of the global room state, as a login
 * listener and as an enter-room listener. onCleared removes all three. Room state updates only
 * patch the seat type of the stored info, and only when they concern the own room.
 */
package app.createroom.ui

import com.telvilia.vgo.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.room.RoomState
import com.telvilia.chatroom.repository.room.proto.GetMyOwnRoomResult
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import common.Values
import app.event.Event
import kotlinx.coroutines.launch
import app.media.util.LocaleResolver
import app.log.LogUtil
import app.chatroom.roomcall.RoomRepository
import app.util2.AppUtils

/**
 * Loads the current user's own room and keeps its [RoomInfo] in sync with room state updates.
 */
class HomeCreateRoomViewModel : ViewModel(), Observer<RoomState> {

    private val needCreateRoomLiveData = MutableLiveData<Event<Boolean>>()
    val needCreateRoomState = needCreateRoomLiveData

    internal val myRoomIdLiveData = MutableLiveData<Event<String>>()
    val myRoomIdState = myRoomIdLiveData

    /**
     * Alias of the shared companion live data, so a write through it reaches every instance and
     * every observer of the companion field.
     */
    val roomInfoState = roomInfoLiveData

    /**
     * Set only by a successful fetch that returns room info; onChanged and the kind-0
     * RoomEventListener compare incoming room ids against it.
     */
    var myRoomId: String? = null

    private val roomListener = LoginEventHandler(0, this)
    private val roomEventListener = RoomEventListener(0, this)

    init {
        roomstate.RoomState.roomStore.roomStateLiveData.observeForever(this)
        LocaleResolver.getInstance().addLoginListener(roomListener)
        roomstate.RoomState.roomStore.addEventListener(roomEventListener)
    }

    companion object {
        val roomInfoLiveData = MutableLiveData<RoomInfo?>()
    }

    /**
     * @param sendEvent whether to post the go-to-room or create-room event.
     */
    fun refreshMyRoom(sendEvent: Boolean) {
        // Runs in viewModelScope, so a request still in flight is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            RoomRepository.getMyOwnRoom().also { result ->
                when (result) {
                    is ApiSuccess -> {
                        (result.data as GetMyOwnRoomResult).roomInfo?.also { roomInfo ->
                            myRoomId = roomInfo.roomId
                            // Navigation events are sent only when the caller asks for them, but
                            // the room info is published either way.
                            if (sendEvent) {
                                myRoomIdState.value = Event(roomInfo.roomId!!)
                            }
                            roomInfoState.postValue(roomInfo)
                            Values.discard(
                                LogUtil.debug(
                                    "HomeCreateRoomViewModel",
                                    "get my own room success, send go to room event"
                                )
                            )
                        } ?: let {
                            LogUtil.logError(
                                "HomeCreateRoomViewModel",
                                "getMyOwnRoom result is null."
                            )
                            // A success without room info clears the published info and sends no
                            // event, even when sendEvent is true.
                            roomInfoState.postValue(null)
                        }
                    }

                    is Failure -> {
                        when (result.code) {
                            // Code 40008 is the only failure that asks for room creation and
                            // clears the stored info; any other code only shows a toast and leaves
                            // the previous info in place.
                            40008 -> {
                                if (sendEvent) {
                                    needCreateRoomState.value = Event(true)
                                }
                                roomInfoState.postValue(null)
                                Values.discard(
                                    LogUtil.logError(
                                        "HomeCreateRoomViewModel",
                                        "need create room"
                                    )
                                )
                            }

                            else -> {
                                AppUtils.postShortToastRes(R.string.failed)
                            }
                        }
                    }

                    else -> {
                        AppUtils.postShortToastRes(R.string.failed)
                    }
                }
            }
        }
    }

    /**
     * Example: myRoomId is "r1" and the stored info has seat type A. An update for "r1" with seat
     * type B rewrites the stored type to B. An update for "r2", or one where either seat type is
     * null, changes nothing.
     */
    override fun onChanged(value: RoomState) {
        val seatType = value.roomInfo?.roomConfig?.seatType
        val myRoomSeatType = roomInfoState.value?.roomConfig?.seatType
        val changedRoomId = value.roomId
        if (seatType != null && myRoomSeatType != null && changedRoomId != null) {
            if (!myRoomId.isNullOrEmpty() && seatType != myRoomSeatType && changedRoomId == myRoomId) {
                // The existing RoomInfo is mutated in place and then reassigned, so observers are
                // notified even though the object is the same.
                roomInfoState.value?.also { roomInfo ->
                    roomInfo.roomConfig?.seatType = seatType
                    roomInfoState.value = roomInfo
                }
            }
        }
    }

    /**
     * Unregisters everything init registered; without this the forever-observer and the store
     * listeners would keep this view model reachable.
     */
    override fun onCleared() {
        super.onCleared()
        LocaleResolver.getInstance().removeLoginListener(roomListener)
        roomstate.RoomState.roomStore.removeEventListener(roomEventListener)
        roomstate.RoomState.roomStore.roomStateLiveData.removeObserver(this)
    }
}
