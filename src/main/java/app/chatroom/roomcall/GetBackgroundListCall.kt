package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.proto.GetSysPropListResult
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.GetBackgroundListReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the getBackgroundList call as a suspend block, so building the request never sends it.
 */
class GetBackgroundListCall(private val request: BaseRequest<GetBackgroundListReq>) : suspend () -> BaseResponse<GetSysPropListResult> {
    override suspend operator fun invoke(): BaseResponse<GetSysPropListResult> {
        return ServiceFactory.createService(RoomService::class.java).getBackgroundList(request)
    }
}
