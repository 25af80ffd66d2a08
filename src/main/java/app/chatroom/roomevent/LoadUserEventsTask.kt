/*
 * Fetches a user's events and inserts each one as a type 1000 chat message into the given room's
 * text chat. The request runs on Dispatchers.IO through b_2.o, labelled
 * getRoomUserEventMessageCard. No callback reports the outcome; failures only toast and log.
 */
package app.chatroom.roomevent

import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import app.roomevent.request.GetRoomUserEventMessageCardAction
import com.facebook.imagepipeline.nativecode.b_2
import kotlinx.coroutines.Dispatchers
import chatroom.message.ChatRoomMessage
import chatroom.message.ChatRoomMessageCenter
import com.telvilia.chatroom.repository.room.proto.GetUserEventsReq
import com.telvilia.net.request.entity.BaseRequest

suspend fun loadUserEvents(userId: Long, roomId: String) {
    val req = BaseRequest(GetUserEventsReq(userId, 0))
    when (val res = b_2.o(Dispatchers.IO, "getRoomUserEventMessageCard", GetRoomUserEventMessageCardAction(req)::invoke)) {
        is ApiSuccess -> {
            val messages = arrayListOf<ChatRoomMessage>()
            // A null or empty list builds no messages; otherwise messages keep the response order.
            res.data.userEventInfos?.forEach {
                ChatRoomMessage(type = 1000, typeData = it).also { me -> messages.add(me) }
            }
            // All cards are added in one call, so the room gets them as a single batch.
            if (messages.isNotEmpty()) {    // 事件消息卡片构造完成，插入消息盒子
                ChatRoomMessageCenter.roomTextChat.addRoomMessages(roomId, messages)
            }
        }
        else -> {
            ErrorHandler.toastResult(res)
            ErrorHandler.logError(res, "RoomEventMsgComponent", "getRoomUserEventMessageCard")
        }
    }
}
