package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.SetRoomAllowIMTypeReq
import com.telvilia.chatroom.repository.room.proto.SetRoomAllowIMTypeResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the setRoomAllowIMType call as a suspend block, so building the request never sends it.
 */
class SetRoomAllowImTypeCall(private val request: BaseRequest<SetRoomAllowIMTypeReq>) : suspend () -> BaseResponse<SetRoomAllowIMTypeResult> {
    override suspend operator fun invoke(): BaseResponse<SetRoomAllowIMTypeResult> {
        return ServiceFactory.createService(RoomService::class.java).setRoomAllowIMType(request)
    }
}
