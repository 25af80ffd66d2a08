package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.GetRoomUsersRequest
import com.telvilia.chatroom.repository.room.proto.GetRoomUsersResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the getRoomUsers call as a suspend block, so building the request never sends it.
 */
class RoomUsersCoroutine(private val request: BaseRequest<GetRoomUsersRequest>) : suspend () -> BaseResponse<GetRoomUsersResult> {
    override suspend operator fun invoke(): BaseResponse<GetRoomUsersResult> {
        return ServiceFactory.createService(RoomService::class.java).getRoomUsers(request)
    }
}
