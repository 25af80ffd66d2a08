package y8

import app.network.ServiceFactory
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxSummaryInfoReq
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxSummaryInfo
import com.telvilia.chatroom.repository.`fun`.FunService
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FunService.getTreasureBoxSummary] with the given request, for safe-call helpers that take a
 * suspending block. [completion] is not used.
 */
class GetTreasureBoxSummaryCall(
    private val request: BaseRequest<RoomTreasureBoxSummaryInfoReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<RoomTreasureBoxSummaryInfo> {
    override suspend fun invoke(): BaseResponse<RoomTreasureBoxSummaryInfo> =
        ServiceFactory.createService(FunService::class.java).getTreasureBoxSummary(request)
}
