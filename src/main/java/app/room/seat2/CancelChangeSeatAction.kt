/*
 * Withdraws a room's seat-queue application and toasts the outcome. It sends an
 * ApplyChangeSeatReq, the same request type as applying, to the cancel endpoint. Success and any
 * Failure both end in onSuccess; other results are only logged.
 */
package app.room.seat2

import com.telvilia.vgo.R
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import logging.ErrorLogger
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.ApplyChangeSeatReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * 取消上麦申请
 *
 * @param roomId 房间ID
 * @param onSuccess 成功或失败后调用
 */
suspend fun cancelChangeSeat(
    roomId: String,
    onSuccess: () -> Unit,
) {
    val request = BaseRequest(ApplyChangeSeatReq(roomId))
    val result = b_2.o(Dispatchers.IO, "cancelChangeSeat") {
        RoomApiClient.apiService.cancelChangeSeat(request)
    }
    when {
        result is ApiSuccess -> {
            AppUtils.postShortToastRes(R.string.room_seat_queue_success)
            LogUtil.debug("SeatQueueViewModel", "cancelChangeSeat success: $result")
            onSuccess.invoke()
        }

        result is Failure -> {
            // Only 40095 has a toast of its own; any other failure code is logged, and onSuccess
            // still follows.
            when (result.code) {
                40095 -> {
                    AppUtils.postShortToast(
                        AppUtils.getAppContext().getString(R.string.room_seat_queue_in_queue)
                    )
                }
                else -> {
                    ErrorLogger.logFailure(result, result, "cancelChangeSeat failed: ", "SeatQueueViewModel")
                }
            }
            onSuccess.invoke()
        }

        else -> {
            // No callback here, unlike the two branches above.
            ErrorLogger.logFailure(result, result, "cancelChangeSeat failed: ", "SeatQueueViewModel")
        }
    }
}
