/*
 * Subscribes the current user to an event and, on success, updates the same eventInfo object in
 * place: subscriber count plus one and status set to 1.
 */
package app.chatroom.roomevent

import com.telvilia.net.request.entity.FollowResultCallback
import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.roomevent.request.subscribe
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.chatroom.roomevent.proto.SubscribeEventReq
import com.telvilia.net.request.entity.BaseRequest

suspend fun subscribeEvent(eventInfo: UserEventInfo, callback: FollowResultCallback) {
    val req = BaseRequest(SubscribeEventReq(eventInfo.id))
    when (val res = subscribe(req)) {
        is ApiSuccess<*> -> {
            // The callback runs before the fields change, so a success handler reading eventInfo
            // still sees the old count and status.
            callback.onSuccess()    // 执行成功回调
            eventInfo.subscribeUsersCount++
            eventInfo.currentUserSubscriptionStatus = 1
        }
        else -> {
            ErrorHandler.toastResult(res)
            LogUtil.logError("RoomEventMsgComponent", "RoomEvent subscribe failed. $res")
            // On failure eventInfo is left unchanged.
            callback.onFailure(res.code())  /* 订阅失败通知业务方 */
        }
    }
}
