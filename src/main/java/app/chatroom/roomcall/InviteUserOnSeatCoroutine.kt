package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.InviteUserOnSeatReq
import com.telvilia.chatroom.repository.room.proto.InviteUserOnSeatResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the inviteUserOnSeat call as a suspend block, so building the request never sends it.
 */
class InviteUserOnSeatCoroutine(private val request: BaseRequest<InviteUserOnSeatReq>) : suspend () -> BaseResponse<InviteUserOnSeatResult> {
    override suspend operator fun invoke(): BaseResponse<InviteUserOnSeatResult> {
        return ServiceFactory.createService(RoomService::class.java).inviteUserOnSeat(request)
    }
}
