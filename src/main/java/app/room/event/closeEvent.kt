/*
 * Sends a close request for one event; only on an ApiSuccess result is that same event object
 * updated in place and posted to eventChanges, while any other result is logged and the event is
 * left unchanged.
 */
package app.room.event

import app.event.Event
import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.room.repository.RoomEventApi
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.CloseEventReq
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun RoomEventsViewModel.closeEvent(event: UserEventInfo) {
    val request = BaseRequest(request = CloseEventReq(id = event.id))
    when (
        val result = b_2.o(Dispatchers.IO, "closeEvent", { RoomEventApi.closeEvent(request) })
    ) {
        is ApiSuccess -> {
            // This changes the caller's own instance, so every holder of this object sees the new
            // status before the post is observed.
            event.eventStatus = 9
            eventChanges.postValue(Event(event))
        }
        else -> {
            ErrorLogger.logFailure(result, result, "closeEvent fail ", "RoomEventsViewModel")
        }
    }
}
