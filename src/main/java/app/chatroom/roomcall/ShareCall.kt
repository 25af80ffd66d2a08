package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.ShareReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the share call as a suspend block, so building the request never sends it.
 */
class ShareCall(private val request: BaseRequest<ShareReq>) : suspend () -> BaseResponse<BooleanResult> {
    override suspend operator fun invoke(): BaseResponse<BooleanResult> {
        return ServiceFactory.createService(RoomService::class.java).share(request)
    }
}
