package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.JoinRoomReq
import com.telvilia.chatroom.repository.room.proto.JoinRoomResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the join call as a suspend block, so building the request never sends it.
 */
class JoinRoomCoroutine(private val request: BaseRequest<JoinRoomReq>) : suspend () -> BaseResponse<JoinRoomResult> {
    override suspend operator fun invoke(): BaseResponse<JoinRoomResult> {
        return ServiceFactory.createService(RoomService::class.java).join(request)
    }
}
