package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.room.proto.UpdateRoomReq

/**
 * Wraps updateRoom as a suspend block, so building the request never sends it.
 */
class UpdateRoomContinuation(private val request: BaseRequest<UpdateRoomReq>) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        return ServiceFactory.createService(RoomService::class.java).updateRoom(request)
    }
}
