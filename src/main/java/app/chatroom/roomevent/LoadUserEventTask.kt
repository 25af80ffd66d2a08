/*
 * Refreshes an event card message by fetching the event for the id in its typeData and replacing
 * typeData with the returned event. If typeData is not a UserEventInfo it returns without a
 * request or callback.
 */
package app.chatroom.roomevent

import com.telvilia.net.request.entity.FollowResultCallback as RequestCallback
import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.roomevent.request.getUserEvent
import chatroom.message.ChatRoomMessage
import com.telvilia.chatroom.repository.room.proto.GetUserEventReq
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.net.request.entity.BaseRequest

suspend fun loadUserEvent(message: ChatRoomMessage, post: RequestCallback) {
    val eventInfo = message.typeData as? UserEventInfo ?: return
    val req = BaseRequest(GetUserEventReq(eventInfo.id))
    when (val res = getUserEvent(req)) {
        is ApiSuccess -> {
            val info = res.data.eventInfo
            // A success without eventInfo leaves the message unchanged and calls neither onSuccess
            // nor onFailure.
            if (info != null) {
                message.typeData = info
                post.onSuccess()
            }
        }
        else -> {
            // Failures show a toast, log, and pass the error code to onFailure.
            ErrorHandler.toastResult(res)
            LogUtil.logError("RoomEventMsgComponent", "getEventById failed. $res")
            post.onFailure(res.code())
        }
    }
}
