/*
 * Sends an approve request for one user in a room's seat queue and reports the outcome as a toast,
 * filling the user's name into the success message and some failure messages. The flow matches
 * applying: a BaseRequest around ApproveChangeSeatReq(roomId, userId), the call handed to b_2.o
 * with Dispatchers.IO, then a split into ApiSuccess, Failure and any other result. onSuccess runs
 * after success and after every Failure, but not for other results.
 */
package app.room.seat2

import com.telvilia.vgo.R
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import logging.ErrorLogger
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.ApplyChangeSeatResult
import com.telvilia.chatroom.repository.room.proto.ApproveChangeSeatReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * 批准上麦请求
 *
 * @param roomId 房间ID
 * @param userId 目标用户ID
 * @param userName 用户名称
 * @param onSuccess 成功或失败后调用
 */
suspend fun approveChangeSeat(
    roomId: String,
    userId: Long,
    userName: String?,
    onSuccess: () -> Unit,
) {
    val request = BaseRequest(ApproveChangeSeatReq(roomId, userId))
    val result = b_2.o(Dispatchers.IO, "approveChangeSeat") {
        RoomApiClient.apiService.approveChangeSeat(request)
    }
    when {
        result is ApiSuccess -> {
            // A null userName is formatted as an empty string, so the message still builds.
            AppUtils.postShortToast(
                String.format(
                    AppUtils.getAppContext().getString(R.string.seat_queue_approve_success),
                    userName ?: "",
                )
            )
            LogUtil.debug("SeatQueueViewModel", "approveChangeSeat success: $result")
            onSuccess.invoke()
        }

        result is Failure -> {
            // Codes 40086 and 40087 put the user's name into their messages, the other listed
            // codes use fixed strings, and unlisted codes are only logged.
            when (result.code) {
                40084 -> {
                    AppUtils.postShortToastRes(R.string.common_network_unavailable)
                }
                40085 -> {
                    AppUtils.postShortToastRes(R.string.seat_queue_dual_room_not_allowed)
                }
                40086 -> {
                    AppUtils.postShortToast(
                        String.format(
                            AppUtils.getAppContext().getString(R.string.seat_queue_queue_not_in_queue),
                            userName ?: "",
                        )
                    )
                }
                40087 -> {
                    AppUtils.postShortToast(
                        String.format(
                            AppUtils.getAppContext().getString(R.string.seat_queue_queue_on_mic),
                            userName ?: "",
                        )
                    )
                }
                40088 -> {
                    AppUtils.postShortToastRes(R.string.room_seat_queue_call_error_1)
                }
                40093 -> {
                    AppUtils.postShortToastRes(R.string.seat_queue_queue_exceed_limit)
                }
                40130 -> {
                    // The payload is read as ApplyChangeSeatResult here too. Its countdown gets
                    // the same minute rounding as applying: 90000 ms gives 1, 20000 ms gives 0 and
                    // is raised to 1, and null data gives 1.
                    val data = result.data as ApplyChangeSeatResult?
                    var minute = (data?.countDownMilliseconds ?: 0L) / 1000 / 60
                    if (minute == 0L) {
                        minute += 1
                    }
                    AppUtils.postShortToast(
                        String.format(
                            AppUtils.getAppContext().getString(R.string.seat_queue_approve_ban_tips),
                            minute,
                        )
                    )
                }
                else -> {
                    ErrorLogger.logFailure(result, result, "approveChangeSeat failed: ", "SeatQueueViewModel")
                }
            }
            // Runs after every Failure branch, including codes that were only logged.
            onSuccess.invoke()
        }

        else -> {
            // Only logged; onSuccess is skipped for results that are neither ApiSuccess nor
            // Failure.
            ErrorLogger.logFailure(result, result, "approveChangeSeat failed: ", "SeatQueueViewModel")
        }
    }
}
