/*
 * Network calls behind the membership fee dialog, written as extensions on DualLiveDataViewModel.
 * Loading posts the threshold data to primary, and saving posts a one-shot Event with the outcome
 * to secondary. Both use the current room id and report failures by toast and log.
 */
package app.vmodel

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.log.LogUtil
import app.net.error.ApiSuccess
import roomstate.RoomState
import app.network.ServiceFactory
import com.telvilia.chatroom.repository.roommember.RoomMemberService
import com.telvilia.chatroom.repository.roommember.proto.CommonRoomMemberReq
import com.telvilia.chatroom.repository.roommember.proto.SetRoomMemberJoinCoinThresholdReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun DualLiveDataViewModel.getRoomMembershipFeeInfo() {
    viewModelScope.launch {
        // Without a current room id the coroutine ends and nothing is posted, so observers see no
        // change.
        val roomId = RoomState.roomStore.roomState.roomId ?: return@launch
        val result = b_2.o(
            Dispatchers.IO,
            "getRoomMemberJoinCoinThreshold"
        ) {
            ServiceFactory.createService(RoomMemberService::class.java)
                .getRoomMemberJoinCoinThreshold(BaseRequest(CommonRoomMemberReq(roomId)))
        }
        if (result is ApiSuccess) {
            primary.postValue(result.data)
        } else {
            // On failure primary is left unchanged, so the dialog keeps its fields as they were.
            ErrorHandler.toastResult(result)
            LogUtil.logError("EditMembershipFeeViewModel", "getRoomMembershipFeeInfo fail $result")
        }
    }
}

/** The loaded join coin threshold (primary), under the name the threshold input's click reads. */
val DualLiveDataViewModel.thresholdResult: androidx.lifecycle.MutableLiveData<Any?>
    get() = primary as androidx.lifecycle.MutableLiveData<Any?>

fun DualLiveDataViewModel.saveCoinThreshold(threshold: Long) {
    viewModelScope.launch {
        val roomId = RoomState.roomStore.roomState.roomId ?: return@launch
        val result = b_2.o(
            Dispatchers.IO,
            "setRoomMemberJoinCoinThreshold"
        ) {
            ServiceFactory.createService(RoomMemberService::class.java)
                .setRoomMemberJoinCoinThreshold(BaseRequest(SetRoomMemberJoinCoinThresholdReq(roomId, threshold)))
        }
        if (result is ApiSuccess) {
            // A reply can succeed as a call yet carry success false; the dialog closes only on
            // true.
            secondary.postValue(Event(result.data.success))
        } else {
            // False is posted here so the observer also gets an outcome for a failed call.
            secondary.postValue(Event(false))
            ErrorHandler.toastResult(result)
            LogUtil.logError("EditMembershipFeeViewModel", "saveRoomMembershipFee fail $result")
        }
    }
}
