package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.ChangeRoomFaceReq
import com.telvilia.chatroom.repository.room.proto.ChangeRoomFaceResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the changeRoomFace call as a suspend block, so building the request never sends it.
 */
class ChangeRoomFaceCoroutine(private val request: BaseRequest<ChangeRoomFaceReq>) : suspend () -> BaseResponse<ChangeRoomFaceResult> {
    override suspend operator fun invoke(): BaseResponse<ChangeRoomFaceResult> {
        return ServiceFactory.createService(RoomService::class.java).changeRoomFace(request)
    }
}
