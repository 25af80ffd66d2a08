package app.room.adapter2

import androidx.lifecycle.viewModelScope
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.roommember.RoomMemberCountLambda
import app.roommember.RoomMemberRepository
import app.roommember.refuseJoinRoomMemberCall
import app.utils2.ScreenUtils
import com.facebook.imagepipeline.nativecode.b_2
import invite.RoomViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import roomstate.RoomState

/*
 * The membership invitation dialog's requests, on its RoomViewModel (RoomMemberInviteDialog): the
 * member count goes to `state`, the join coin threshold to `kick`; joining posts to `seats`
 * (app.rennefen.joinRoomMember). Without a current room nothing is requested.
 */

private const val TAG = "RoomMemberInvite"

/**
 * Refuses the invitation of the current room, sending the "do not remind me" choice ([RoomViewModel.checked]),
 * counts the refusal for today, then runs [onDone] (the dialog closes).
 */
fun RoomViewModel.negotiated(onDone: () -> Unit) {
    val roomId = RoomState.roomStore.roomState.roomId
    viewModelScope.launch {
        if (roomId != null) {
            val refuse = checked
            val result = b_2.o(Dispatchers.IO, "refuseJoinRoomMember") { refuseJoinRoomMemberCall(roomId, refuse) }
            if (result !is ApiSuccess) {
                LogUtil.logError(TAG, "refuseJoinRoomMember failed: $result")
            }
            ScreenUtils.recordRoomMemberInviteRefusal()
        }
        onDone()
    }
}

/** Loads how many members the current room has into `state`. */
fun RoomViewModel.fetchRoomMemberCount() {
    val roomId = RoomState.roomStore.roomState.roomId ?: return
    viewModelScope.launch {
        val result = b_2.o(Dispatchers.IO, "getRoomMemberCount", RoomMemberCountLambda(roomId)::invoke)
        if (result is ApiSuccess) {
            state.postValue(result.data.roomMemberCount)
        } else {
            LogUtil.logError(TAG, "getRoomMemberCount failed: $result")
        }
    }
}

/** Loads the coins a user must hold to join the current room into `kick`. */
fun RoomViewModel.fetchJoinCoinThreshold() {
    val roomId = RoomState.roomStore.roomState.roomId ?: return
    viewModelScope.launch {
        val result = RoomMemberRepository.getRoomMemberJoinCoinThreshold(roomId)
        if (result is ApiSuccess) {
            kick.postValue(result.data)
        } else {
            LogUtil.logError(TAG, "getRoomMemberJoinCoinThreshold failed: $result")
        }
    }
}
