package y8

import app.network.ServiceFactory
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxByLevelReq
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxByLevelResult
import com.telvilia.chatroom.repository.`fun`.FunService
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FunService.getTreasureBoxByLevel] with the given request, for safe-call helpers that take a
 * suspending block. [completion] is not used.
 */
class GetTreasureBoxByLevelCall(
    private val request: BaseRequest<RoomTreasureBoxByLevelReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<RoomTreasureBoxByLevelResult> {
    override suspend fun invoke(): BaseResponse<RoomTreasureBoxByLevelResult> =
        ServiceFactory.createService(FunService::class.java).getTreasureBoxByLevel(request)
}
