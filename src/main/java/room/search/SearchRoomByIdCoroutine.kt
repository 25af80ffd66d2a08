package room.search

import com.telvilia.chatroom.repository.room.proto.SearchRoomByShortIdReq
import com.telvilia.chatroom.repository.room.proto.SearchRoomResult
import com.telvilia.net.request.entity.BaseRequest

import login2.CaptchaResultCallback
import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.support.AppUtils
import kotlinx.coroutines.Dispatchers

/**
 * Searches for a room by its short ID. On success the result is
 * posted and [question] is notified; on failure the error is
 * handled, [question] is notified and the failure is logged.
 */
internal suspend fun searchRoomById(
    shortId: String,
    question: CaptchaResultCallback,
    viewModel: SearchRoomViewModel
) {
    AppUtils.getSharedDatabase()
    val request = BaseRequest(SearchRoomByShortIdReq(shortId))
    val response = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "searchRoom") {
        ServiceFactory.createService(RoomService::class.java).searchRoom(request)
    }
    if (response is ApiSuccess<*>) {
        val result = response.data as SearchRoomResult
        // The result is tagged with the queried ID so observers can tell which search it answers.
        result.matchString = shortId
        viewModel.searchResult.postValue(result)
        question.onSuccess()
    } else {
        ErrorHandler.toastResult(response)
        // The callback gets null, so callers cannot rely on an error value.
        question.onError(null as Int?)
        LogUtil.logError("SearchRoomViewModel", "searchRoom failed. error: $response")
    }
}
