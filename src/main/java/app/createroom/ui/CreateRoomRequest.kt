/*
 * Sends a create-room request named by the user and turns the response into toasts, log lines and
 * view model updates. A success can trigger navigation through the posted room id.
 */
package app.createroom.ui

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.chatroom.roomcall.createRoomCoroutine
import app.event.Event
import app.log.LogUtil
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.network.ServiceFactory
import app.util2.AppUtils
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.CreateRoomResult
import com.telvilia.net.request.entity.BaseRequestString
import com.telvilia.vgo.R
import kotlinx.coroutines.Dispatchers

/**
 * Creates a room named [roomName] and reports the result through [viewModel]:
 * on success the new room id is posted and my room is refreshed.
 */
suspend fun CreateRoomRequest(roomName: String, viewModel: HomeCreateRoomViewModel) {
    val request = BaseRequestString("roomName", roomName, ServiceFactory.nextRequestId())
    // createRoomCoroutine is passed to b_2.o with Dispatchers.IO and the label "create". The
    // result is then matched as an ApiResult.
    when (val resp = b_2.o(Dispatchers.IO, "create", { createRoomCoroutine(request) }) as ApiResult<*>) {
        is ApiSuccess -> {
            AppUtils.postShortToastRes(R.string.room_create_success_toast)
            val roomId = (resp.data as CreateRoomResult).roomId
            if (roomId != null) {
                viewModel.myRoomIdLiveData.setValue(Event(roomId))
            } else {
                LogUtil.info("HomeCreateRoomViewModel", "create room result is null.")
            }
            // The refresh runs after every success, including one that returned no room id.
            viewModel.refreshMyRoom(false)
        }
        is Failure -> {
            val code = resp.code
            // Only code 30093 takes the sensitive-word branch. A null code or any other code gets
            // the generic error toast.
            if (code == null || code != 30093) {
                AppUtils.postShortToastRes(R.string.room_create_error_toast)
            } else {
                // The room name contains a sensitive word.
                val format = i_2.j(R.string.cdn_401_title, "getString(...)")
                val result = resp.data as CreateRoomResult?
                AppUtils.postShortToast(i_2.t(arrayOf<Any?>(result?.sensitiveWord), 1, format, "format(...)"))
            }
            a_2.s(resp, "createRoom failed: ", "HomeCreateRoomViewModel")
        }
        else -> {
            AppUtils.postShortToastRes(R.string.room_create_error_toast)
            LogUtil.info("HomeCreateRoomViewModel", "createRoom failed: $resp")
        }
    }
}
