/*
 * Asks the server whether the room allows queueing for the mic and posts a successful result into
 * the view model's mutableAllowInfo. Any other response is only logged, leaving the previous value
 * in place.
 */
package app.room.seat2

import com.facebook.imagepipeline.nativecode.b_2

import app.chatroom.roomcall.RoomRepository
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.telvilia.chatroom.repository.room.proto.CheckAllowQueueForTheMicReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun fetchAllowInfo(roomId: String, vm: SetSeatModeViewModel) {
    val req = CheckAllowQueueForTheMicReq(roomId)
    val request = BaseRequest(req)
    val response = b_2.o(Dispatchers.IO, "checkAllowQueueForTheMic") {
        RoomApiClient.apiService.checkAllowQueueForTheMic(request)
    }
    when(response) {
        is ApiSuccess -> {
            LogUtil.debug("SetSeatModeViewModel", "fetchAllowInfo success: $response")
            // postValue lets this run off the main thread. Observers receive the value later on
            // the main thread.
            vm.mutableAllowInfo.postValue(response.data)
        }
        else -> {
            LogUtil.error("SetSeatModeViewModel", "fetchAllowInfo failed: $response")
        }
    }
}
