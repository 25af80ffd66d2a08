package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.ChangeSeatReq
import com.telvilia.chatroom.repository.room.proto.ChangeSeatResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the changeSeat call as a suspend block, so building the request never sends it.
 */
class ChangeSeatCoroutine(private val request: BaseRequest<ChangeSeatReq>) : suspend () -> BaseResponse<ChangeSeatResult> {
    override suspend operator fun invoke(): BaseResponse<ChangeSeatResult> {
        return ServiceFactory.createService(RoomService::class.java).changeSeat(request)
    }
}
