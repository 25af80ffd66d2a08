package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.SendRoomMessageReq
import com.telvilia.chatroom.repository.room.proto.SendRoomMessageResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the sendRoomMessage call as a suspend block, so building the request never sends it.
 */
class SendRoomMessageCoroutine(private val request: BaseRequest<SendRoomMessageReq>) : suspend () -> BaseResponse<SendRoomMessageResult> {
    override suspend operator fun invoke(): BaseResponse<SendRoomMessageResult> {
        return ServiceFactory.createService(RoomService::class.java).sendRoomMessage(request)
    }
}
