/*
 * Asks the server to remove a user from the room's seat-change list and reports the outcome. param
 * runs after either an ApiSuccess or a Failure. Any other response is only logged, and param is
 * not called.
 */
package app.room.seat2

import com.facebook.imagepipeline.nativecode.b_2

import com.telvilia.vgo.R
import app.chatroom.roomcall.RoomRepository
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import app.log.LogUtil
import com.telvilia.chatroom.repository.room.proto.RemoveChangeSeatReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * onComplete goes into RemoveChangeSeatReq unchanged. nickName is used only to fill the no-rights
 * message.
 */
suspend fun removeChangeSeat(roomId: String, userId: Long, onComplete: Boolean, param: (() -> Unit), nickName: String?) {
    val req = RemoveChangeSeatReq(roomId, userId, onComplete)
    val request = BaseRequest(req)
    val response = b_2.o(Dispatchers.IO, "removeChangeSeat") {
        RoomApiClient.apiService.removeChangeSeat(request)
    }
    when(response) {
        is ApiSuccess -> {
            AppUtils.postShortToastRes(R.string.room_operate_success)
            LogUtil.debug("SeatQueueViewModel", "removeChangeSeat success: $response")
            param.invoke()
        }
        is Failure -> {
            val code = response.code
            // Code 40095 builds the no-rights message with the nickname, or an empty string
            // when nickName is null, shows it and logs it.
            if (code == 40095) {
                val desc = String.format(AppUtils.appContext.getString(R.string.no_rights_remove), nickName ?: "")
                AppUtils.postShortToast(desc)
                LogUtil.error("SeatQueueViewModel", "removeChangeSeat failed: $desc")
            } else {
                // Other failure codes are logged without a toast, though param still runs below.
                LogUtil.error("SeatQueueViewModel", "removeChangeSeat failed: $response")
            }
            param.invoke()
        }
        else -> {
            LogUtil.error("SeatQueueViewModel", "removeChangeSeat failed: $response")
        }
    }

}
