package y8

import app.network.ServiceFactory
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxListReq
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxListResult
import com.telvilia.chatroom.repository.`fun`.FunService
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FunService.getTreasureBoxList] with the given request, for safe-call helpers that take a
 * suspending block. [completion] is not used.
 */
class GetTreasureBoxListCall(
    private val request: BaseRequest<RoomTreasureBoxListReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<RoomTreasureBoxListResult> {
    override suspend fun invoke(): BaseResponse<RoomTreasureBoxListResult> =
        ServiceFactory.createService(FunService::class.java).getTreasureBoxList(request)
}
