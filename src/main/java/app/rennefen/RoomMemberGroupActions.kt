package app.rennefen

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.roommember.JoinRoomMemberLambda
import app.roommember.RoomMemberRepository
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import invite.RoomViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import roomstate.RoomState

/*
 * The room group screen's membership requests, on its RoomViewModel: the outcome of joining goes
 * to `seats`, that of leaving to `state`, each as a one-time Event of the success flag (the screen
 * shows its toast once). Without a current room nothing is requested.
 */

/** Asks to become a member of the current room (not silently: the room is told). */
fun RoomViewModel.joinRoomMember() {
    val roomId = RoomState.roomStore.roomState.roomId ?: return
    viewModelScope.launch {
        val result = b_2.o(Dispatchers.IO, "joinRoomMember", JoinRoomMemberLambda(roomId, false)::invoke)
        if (result is ApiSuccess) {
            seats.postValue(Event(result.data.success))
        } else {
            seats.postValue(Event(false))
            ErrorHandler.toastResult(result)
            LogUtil.logError("RoomMemberGroup", "joinRoomMember failed: $result")
        }
    }
}

/** Leaves the membership of the current room. */
fun RoomViewModel.exitRoomMember() {
    val roomId = RoomState.roomStore.roomState.roomId ?: return
    viewModelScope.launch {
        val result = RoomMemberRepository.exitRoomMember(roomId)
        if (result is ApiSuccess) {
            state.postValue(Event(result.data.success))
        } else {
            state.postValue(Event(false))
            ErrorHandler.toastResult(result)
            LogUtil.logError("RoomMemberGroup", "exitRoomMember failed: $result")
        }
    }
}

/**
 * Unfollows the room whose follow state [StorePropsViewModel.resultLiveData] holds (the follow row
 * of a followed room, and "leave and unfollow" of the group menu); the new state is posted there.
 */
fun app.chatroom.seat.StorePropsViewModel.loadDelay() {
    loader.unfollow(app.callback.CallbackDispatcher(2, null))
}
