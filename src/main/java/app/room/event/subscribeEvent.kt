/*
 * Subscribes the current user to an event. On ApiSuccess it updates the event object in place and
 * posts it to eventChanges. A Failure with either of two codes shows a toast and reloads the
 * room's events, and every other outcome is only logged.
 */
package app.room.event

import app.event.Event
import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.room.repository.RoomEventApi
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.chatroom.roomevent.proto.SubscribeEventReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import kotlinx.coroutines.Dispatchers

suspend fun RoomEventsViewModel.subscribeEvent(event: UserEventInfo) {
    val request = BaseRequest(request = SubscribeEventReq(eventId = event.id))
    when (
        val result =
            b_2.o(Dispatchers.IO, "subscribe", { RoomEventApi.subscribe(request) })
    ) {
        is ApiSuccess -> {
            // Status and count change together on the shared instance, and each success adds one,
            // so a second successful call on the same object counts twice.
            event.currentUserSubscriptionStatus = 1
            event.subscribeUsersCount++
            eventChanges.postValue(Event(event))
        }

        is Failure -> {
            // These failure codes show a toast and reload the room's events
            if (result.code == 50365 || result.code == 50378) {
                AppUtils.postShortToastRes(R.string.app_ChatRoom_DrawCopywritingToast)
                // The toast still shows when roomOwnerId is null, but no reload happens then.
                roomOwnerId?.let {
                    loadEvents(it)
                }
            } else {
                ErrorLogger.logFailure(result, result, "subscribe fail ", "RoomEventsViewModel")
            }
        }
        else -> {
            ErrorLogger.logFailure(result, result, "subscribe fail ", "RoomEventsViewModel")
        }
    }
}
