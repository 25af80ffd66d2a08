package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.ReportInRoomBehaviorReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [RoomService.reportInRoomBehavior] with the given request, for safe-call helpers that
 * take a suspending block. [completion] is not used.
 */
class ReportInRoomBehaviorCoroutine(
    private val request: BaseRequest<ReportInRoomBehaviorReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<BooleanResult> {
    override suspend fun invoke(): BaseResponse<BooleanResult> =
        ServiceFactory.createService(RoomService::class.java).reportInRoomBehavior(request)
}
