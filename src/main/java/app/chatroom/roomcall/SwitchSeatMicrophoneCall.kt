package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.SwitchSeatMicrophoneReq
import com.telvilia.chatroom.repository.room.proto.SwitchSeatMicrophoneResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the switchSeatMicrophone call as a suspend block, so building the request never sends it.
 */
class SwitchSeatMicrophoneCall(private val request: BaseRequest<SwitchSeatMicrophoneReq>) : suspend () -> BaseResponse<SwitchSeatMicrophoneResult> {
    override suspend operator fun invoke(): BaseResponse<SwitchSeatMicrophoneResult> {
        return ServiceFactory.createService(RoomService::class.java).switchSeatMicrophone(request)
    }
}
