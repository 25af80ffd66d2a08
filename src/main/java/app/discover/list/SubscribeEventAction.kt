/*
 * Subscribes the current user to an event. On success it updates the passed UserEventInfo in
 * place, setting subscription status 1 and adding one to the subscriber count, and then posts it
 * as an update. Failure code 50365 shows the event-has-begun toast and reloads the current
 * category's list. Every other failure, and any result that is neither a success nor a Failure, is
 * only logged.
 */
package app.discover.list

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.chatroom.roomevent.proto.SubscribeEventReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import app.event.Event
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.roomevent.request.SubscribeAction
import app.util2.AppUtils

suspend fun subscribeEventAction(data: UserEventInfo, viewModel: RoomEventListViewModel) {
    val id = data.id
    val baseReq = BaseRequest(SubscribeEventReq(id))
    val result = b_2.o(Dispatchers.IO, "subscribe", SubscribeAction(baseReq)::invoke) as ApiResult<*>
    when (result) {
        is ApiSuccess -> {
            data.currentUserSubscriptionStatus = 1
            data.subscribeUsersCount = data.subscribeUsersCount + 1
            viewModel.eventUpdateLiveData.postValue(Event(data))
        }

        is Failure -> {
            when (result.code) {
                50365 -> {
                    AppUtils.postLongToastRes(R.string.main_page_message_55_event_has_begun)
                    // No reload happens while the view model's category is still null.
                    viewModel.category?.let { viewModel.fetchRoomEventList(it) }
                }
                else -> {
                    ErrorLogger.logFailure(result, result, "subscribe fail ", "RoomEventListViewModel")
                }
            }
        }

        else -> {
            ErrorLogger.logFailure(result, result, "subscribe fail ", "RoomEventListViewModel")
        }
    }
}
