package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.GetRoomListReq
import com.telvilia.chatroom.repository.room.proto.GetRoomListResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the getRoomList call as a suspend block, so building the request never sends it.
 */
class RoomListCall(private val request: BaseRequest<GetRoomListReq>) : suspend () -> BaseResponse<GetRoomListResult> {
    override suspend operator fun invoke(): BaseResponse<GetRoomListResult> {
        return ServiceFactory.createService(RoomService::class.java).getRoomList(request)
    }
}
