package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.GetUserRoomReq
import com.telvilia.chatroom.repository.room.proto.GetUserRoomResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the getUsersRoom call as a suspend block, so building the request never sends it.
 */
class UsersRoomCoroutine(private val request: BaseRequest<GetUserRoomReq>) : suspend () -> BaseResponse<GetUserRoomResult> {
    override suspend operator fun invoke(): BaseResponse<GetUserRoomResult> {
        return ServiceFactory.createService(RoomService::class.java).getUsersRoom(request)
    }
}
