package y8

import app.network.ServiceFactory
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.room.proto.DrawRoomSeatReq
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.chatroom.repository.`fun`.FunService
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FunService.drawRoomSeat] with the given request, for safe-call helpers that take a
 * suspending block. [completion] is not used.
 */
class DrawRoomSeatCall(
    private val request: BaseRequest<DrawRoomSeatReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<BooleanResult> {
    override suspend fun invoke(): BaseResponse<BooleanResult> =
        ServiceFactory.createService(FunService::class.java).drawRoomSeat(request)
}
