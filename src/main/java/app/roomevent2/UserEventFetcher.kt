/*
 * Builds a GetUserEventReq with userId as its eventId and wraps it in a BaseRequest. It passes
 * GetEventByIdAction's invoke to b_2.o along with Dispatchers.IO and a "getUserEvent" tag. An
 * ApiSuccess posts the event info into viewModel.auditEventInfo, and any other result is logged.
 */
package app.roomevent2

import app.roomevent.request.GetEventByIdAction
import app.net.error.ApiSuccess
import logging.ErrorLogger
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.GetUserEventReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * 获取用户活动信息并推送到 viewModel
 */
class UserEventFetcher(private val userId: Long, private val viewModel: PayFromAccountViewModel) {

    suspend fun fetch() {
        val getUserEventReq = GetUserEventReq(eventId = userId)
        val request = BaseRequest(request = getUserEventReq)
        val result = b_2.o(
        Dispatchers.IO,
        "getUserEvent", GetEventByIdAction(request)::invoke,
        )
        if (result is ApiSuccess) {
            val user = result.data.eventInfo
            // A success whose eventInfo is null posts nothing, so observers keep their previous
            // value.
            if (user != null) {
                viewModel.auditEventInfo.postValue(user)
            }
        } else {
            ErrorLogger.logFailure(result, result, "getUserEvent fail ", "RoomEventDetailViewModel")
        }
    }
}
