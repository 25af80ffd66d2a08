/*
 * Sends an apply-change-seat request for a room and reports the outcome as a toast. The request
 * wraps ApplyChangeSeatReq in a BaseRequest, and the API call is handed to b_2.o with
 * Dispatchers.IO and a label. The result is then split into ApiSuccess, Failure and anything else.
 * Success and every Failure end by calling onSuccess, so callers can refresh after either; any
 * other result is only logged and skips the callback.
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
import com.telvilia.chatroom.repository.room.proto.ApplyChangeSeatResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * 申请上麦
 *
 * @param roomId 房间ID
 * @param onSuccess 成功或失败后调用
 */
suspend fun applyChangeSeat(
    roomId: String,
    onSuccess: () -> Unit,
) {
    val request = BaseRequest(ApplyChangeSeatReq(roomId))
    val result = b_2.o(Dispatchers.IO, "applyChangeSeat") {
        RoomApiClient.apiService.applyChangeSeat(request)
    }
    when {
        result is ApiSuccess -> {
            AppUtils.postShortToastRes(R.string.room_seat_queue_success)
            LogUtil.debug("SeatQueueViewModel", "applyChangeSeat success: $result")
            onSuccess.invoke()
        }

        result is Failure -> {
            // Each listed code gets its own toast string; an unlisted code is logged instead of
            // shown, but onSuccess still runs after the switch.
            when (result.code) {
                40089 -> {
                    AppUtils.postShortToastRes(R.string.seat_queue_dual_room_not_allowed)
                }
                40090 -> {
                    AppUtils.postShortToastRes(R.string.common_network_unavailable)
                }
                40091 -> {
                    AppUtils.postShortToastRes(R.string.room_seat_queue_call_error_1)
                }
                40092 -> {
                    AppUtils.postShortToastRes(R.string.room_seat_queue_in_queue)
                }
                40130 -> {
                    // The cast allows a null payload, in which case the countdown falls back to 0
                    // ms.
                    val data = result.data as ApplyChangeSeatResult?
                    var minute = (data?.countDownMilliseconds ?: 0L) / 1000 / 60
                    // Integer division truncates, so a wait under one minute would read 0. For
                    // example, 45000 ms gives 0 and is raised to 1, 150000 ms gives 2, and a null
                    // payload also ends at 1.
                    if (minute == 0L) {
                        minute += 1
                    }
                    AppUtils.postShortToast(
                        String.format(
                            AppUtils.getAppContext().getString(R.string.seat_queue_queue_ban_tips),
                            minute,
                        )
                    )
                }
                else -> {
                    ErrorLogger.logFailure(result, result, "applyChangeSeat failed: ", "SeatQueueViewModel")
                }
            }
            // Reached after every Failure branch, including codes that were only logged.
            onSuccess.invoke()
        }

        else -> {
            // Only logged here; onSuccess is not called for results that are neither ApiSuccess
            // nor Failure.
            ErrorLogger.logFailure(result, result, "applyChangeSeat failed: ", "SeatQueueViewModel")
        }
    }
}
