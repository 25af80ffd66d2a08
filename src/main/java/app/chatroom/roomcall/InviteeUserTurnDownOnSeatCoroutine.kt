/*
 * Keeps a seat-invitation turn-down request and sends it only when invoked as a suspend block; the
 * reply is typed with the invite call's own result type.
 */
package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.InviteUserOnSeatResult
import com.telvilia.chatroom.repository.room.proto.InviteeUserTurnDownOnSeatReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the inviteeUserTurnDownOnSeat call as a suspend block, so building the request never sends it.
 */
class InviteeUserTurnDownOnSeatCoroutine(private val request: BaseRequest<InviteeUserTurnDownOnSeatReq>) : suspend () -> BaseResponse<InviteUserOnSeatResult> {
    override suspend operator fun invoke(): BaseResponse<InviteUserOnSeatResult> {
        // Each invoke builds a fresh RoomService proxy and sends the same request again.
        return ServiceFactory.createService(RoomService::class.java).inviteeUserTurnDownOnSeat(request)
    }
}
