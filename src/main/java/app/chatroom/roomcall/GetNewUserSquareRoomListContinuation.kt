/*
 * Holds a room-list request and, when invoked, sends it to RoomService's new-user square endpoint.
 * The response comes back typed only as Any?.
 */
package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.room.proto.GetRoomListReq

class GetNewUserSquareRoomListContinuation(private val request: BaseRequest<GetRoomListReq>) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        return ServiceFactory.createService(RoomService::class.java).getNewUserSquareRoomList(request)
    }
}
