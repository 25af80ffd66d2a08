/*
 * Unsubscribes the current user from an event, sending the same SubscribeEventReq with the event
 * id. On success it updates the same eventInfo object in place: subscriber count minus one and
 * status set to 2.
 */
package app.chatroom.roomevent

import com.telvilia.net.request.entity.FollowResultCallback
import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.roomevent.request.unsubscribe
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.chatroom.roomevent.proto.SubscribeEventReq
import com.telvilia.net.request.entity.BaseRequest

suspend fun unsubscribeEvent(eventInfo: UserEventInfo, callback: FollowResultCallback) {
    val req = BaseRequest(SubscribeEventReq(eventInfo.id))
    when (val res = unsubscribe(req)) {
        is ApiSuccess<*> -> {
            // The callback runs before the fields change, so a success handler reading eventInfo
            // still sees the old count and status.
            callback.onSuccess()    // 执行成功回调
            eventInfo.subscribeUsersCount--
            eventInfo.currentUserSubscriptionStatus = 2
        }
        else -> {
            ErrorHandler.toastResult(res)
            LogUtil.logError("RoomEventMsgComponent", "RoomEvent unsubscribe failed. $res")
            // On failure eventInfo is left unchanged.
            callback.onFailure(res.code())  /* 取消订阅失败通知业务方 */
        }
    }
}
