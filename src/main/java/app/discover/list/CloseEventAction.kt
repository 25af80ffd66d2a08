/*
 * Asks the server to close one room event; on success it sets the passed UserEventInfo's status to
 * 9 and posts it to the view model's update stream, while a failure is only logged and nothing
 * changes.
 */
package app.discover.list

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.CloseEventReq
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.net.request.entity.BaseRequest
import app.event.Event
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.roomevent.request.CloseEventAction

suspend fun closeEventAction(data: UserEventInfo, viewModel: RoomEventListViewModel) {
    val id = data.id
    val baseReq = BaseRequest(CloseEventReq(id))
    val result = b_2.o(Dispatchers.IO, "closeEvent", CloseEventAction(baseReq)::invoke) as ApiResult<*>
    when (result) {
        is ApiSuccess -> {
            // This changes the caller's own object, so any list already holding it sees the new
            // status.
            data.eventStatus = 9
            viewModel.eventUpdateLiveData.postValue(Event(data))
        }

        else -> {
            ErrorLogger.logFailure(result, result, "closeEvent fail ", "RoomEventListViewModel")
        }
    }
}
