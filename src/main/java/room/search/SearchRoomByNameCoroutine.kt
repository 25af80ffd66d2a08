package room.search

import com.telvilia.chatroom.repository.room.proto.SearchRoomByNameReq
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
 * Searches for a room by keyword. On success the result is
 * posted and [question] is notified; on failure the error is
 * handled, [question] is notified and the failure is logged.
 */
internal suspend fun searchRoomByName(
    keyword: String,
    question: CaptchaResultCallback,
    viewModel: SearchRoomViewModel
) {
    AppUtils.getSharedDatabase()
    val request = BaseRequest(SearchRoomByNameReq(keyword))
    val response = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "searchRoomByName") {
        ServiceFactory.createService(RoomService::class.java).searchRoomByName(request)
    }
    if (response is ApiSuccess<*>) {
        val result = response.data as SearchRoomResult
        // The result is tagged with the keyword so observers can match it to the search that
        // produced it.
        result.matchString = keyword
        viewModel.searchResult.postValue(result)
        question.onSuccess()
    } else {
        ErrorHandler.toastResult(response)
        question.onError(null as Int?)
        // The log tag and message are the same as the ID search, so log lines don't show which
        // search failed.
        LogUtil.logError("SearchRoomViewModel", "searchRoom failed. error: $response")
    }
}
