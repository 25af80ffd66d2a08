/*
 * Fetches one user's event and hands it to the callback, which runs exactly once per call: with
 * the response's eventInfo on ApiSuccess, or with null on any other result.
 */
package app.room.event

import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.room.repository.RoomEventApi
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.GetUserEventReq
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun RoomEventsViewModel.getUserEvent(userId: Long, callback: (userInfoExpand: UserEventInfo?) -> Unit) {
    val request = BaseRequest(request = GetUserEventReq(userId))
    when (
        val result = b_2.o(Dispatchers.IO, "getUserEvent", { RoomEventApi.getUserEvent(request) })
    ) {
        is ApiSuccess -> {
            callback(result.data.eventInfo)
        }
        else -> {
            ErrorLogger.logFailure(result, result, "getEventById failed. ", "RoomEventsViewModel")
            // After a failure the caller gets null, so callers cannot tell a failed request apart
            // from a missing event by the callback value alone.
            callback(null)
        }
    }
}
