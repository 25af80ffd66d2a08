/*
 * Loads a room's seat queue from the server and publishes it into the given
 * BackgroundActionCallback: the user list, the queue limit, a shared operator timestamp, and
 * whether the queue is full. The list and the full flag are sent with postValue, so observers
 * receive them later on the main thread. onFinished is called at the very end whatever the result,
 * which lets a pull-to-refresh stop its spinner on failure too.
 */
package app.room.seat2

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import logging.ErrorLogger
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.GetRoomSeatQueueReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun fetchSeatQueue(
    roomId: String,
    viewModel: BackgroundActionCallback,
    onFinished: (() -> Unit)?,
) {
    val request = BaseRequest(GetRoomSeatQueueReq(roomId))
    val result = b_2.o(Dispatchers.IO, "getQueueForTheMicUsers") {
        RoomApiClient.apiService.getQueueForTheMicUsers(request)
    }
    when {
        result is ApiSuccess -> {
            LogUtil.debug("SeatQueueViewModel", "fetchSeatQueue success: $result")
            val data = result.data
            val seatQueueUserList = data.queueForTheMicUserInfos
            // Stored before the size check below, which compares against it.
            viewModel.maxQueueCount = data.maxQueueForTheMicUserCount
            // Companion-level state shared by every BackgroundActionCallback; the refresh callback
            // runs before the list is posted.
            BackgroundActionCallback.operatorTimestamp = data.operatorTimestamp
            BackgroundActionCallback.refreshCallback?.invoke()
            val queueMutableLiveData = viewModel.queueMutableLiveData
            val isFullMutableLiveData = viewModel.isFullMutableLiveData
            when {
                // A null list is treated like an empty one, so observers receive an empty list,
                // not null.
                seatQueueUserList.isNullOrEmpty() -> {
                    queueMutableLiveData.postValue(emptyList())
                    viewModel.hasMoreQueue = false
                    isFullMutableLiveData.postValue(false)
                }

                else -> {
                    queueMutableLiveData.postValue(seatQueueUserList)
                    when {
                        // The queue is full once the list reaches the limit. With a limit of 20,
                        // 20 users set full and hasMoreQueue true, while 19 users do not. A limit
                        // of 0 marks any non-empty list full.
                        seatQueueUserList.size >= viewModel.maxQueueCount -> {
                            viewModel.hasMoreQueue = true
                            isFullMutableLiveData.postValue(true)
                        }
                        else -> {
                            viewModel.hasMoreQueue = false
                            isFullMutableLiveData.postValue(false)
                        }
                    }
                }
            }
        }

        // Failures leave the LiveData and counters untouched.
        result is Failure -> {
            ErrorLogger.logFailure(result, result, "fetchSeatQueue failed: ", "SeatQueueViewModel")
        }
        else -> {
            ErrorLogger.logFailure(result, result, "fetchSeatQueue failed: ", "SeatQueueViewModel")
        }
    }
    // Called after every branch, whether the fetch succeeded or failed.
    onFinished?.invoke()
}
