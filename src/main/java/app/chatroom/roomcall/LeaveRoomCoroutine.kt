package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.LeaveRoomResult
import com.telvilia.net.request.entity.BaseRequestString
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the leave call as a suspend block, so building the request never sends it.
 */
class LeaveRoomCoroutine(private val request: BaseRequestString) : suspend () -> BaseResponse<LeaveRoomResult> {
    override suspend operator fun invoke(): BaseResponse<LeaveRoomResult> {
        return ServiceFactory.createService(RoomService::class.java).leave(request)
    }
}
