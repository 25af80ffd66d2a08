/*
 * Fetches one event by id and calls the callback once in either branch: with the response's
 * eventInfo on success, or with null after logging a failure, so the callback must accept null.
 */
package app.discover.list

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.GetUserEventReq
import com.telvilia.chatroom.repository.room.proto.GetUserEventResult
import com.telvilia.net.request.entity.BaseRequest
import logging.ErrorLogger
import kotlinx.coroutines.Dispatchers
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.roomevent.request.GetEventByIdAction
import app.adapter.UiActionHandler

suspend fun getEventByIdAction(id: Long, callback: UiActionHandler) {
    val baseReq = BaseRequest(GetUserEventReq(id))
    val result = b_2.o(Dispatchers.IO, "getUserEvent", GetEventByIdAction(baseReq)::invoke) as ApiResult<*>
    when (result) {
        is ApiSuccess -> {
            val response = (result.data as GetUserEventResult).eventInfo
            callback.invoke(response)
        }

        else -> {
            ErrorLogger.logFailure(result, result, "getEventById failed. ", "RoomEventListViewModel")
            callback.invoke(null)
        }
    }
}
