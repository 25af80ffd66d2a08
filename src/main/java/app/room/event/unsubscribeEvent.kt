/*
 * Mirrors subscribeEvent using the unsubscribe call and the same SubscribeEventReq type. On
 * ApiSuccess it sets the subscription status to 2 and lowers the count before posting the event,
 * and any other result is only logged.
 */
package app.room.event

import app.event.Event
import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.room.repository.RoomEventApi
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.chatroom.roomevent.proto.SubscribeEventReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun RoomEventsViewModel.unsubscribeEvent(event: UserEventInfo) {
    val request = BaseRequest(request = SubscribeEventReq(eventId = event.id))
    when (
        val result = b_2.o(Dispatchers.IO, "unsubscribe", { RoomEventApi.unsubscribe(request) })
    ) {
        is ApiSuccess -> {
            event.currentUserSubscriptionStatus = 2
            // There is no floor here, so a count already at 0 goes to -1.
            event.subscribeUsersCount--
            eventChanges.postValue(Event(event))
        }
        else -> {
            ErrorLogger.logFailure(result, result, "unsubscribe fail ", "RoomEventsViewModel")
        }
    }
}
