package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.SetLuckyNumberDigitsReq
import com.telvilia.chatroom.repository.room.proto.SetLuckyNumberDigitsResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the setLuckyNumberDigits call as a suspend block, so building the request never sends it.
 */
class SetLuckyNumberDigitsCall(private val request: BaseRequest<SetLuckyNumberDigitsReq>) : suspend () -> BaseResponse<SetLuckyNumberDigitsResult> {
    override suspend operator fun invoke(): BaseResponse<SetLuckyNumberDigitsResult> {
        return ServiceFactory.createService(RoomService::class.java).setLuckyNumberDigits(request)
    }
}
