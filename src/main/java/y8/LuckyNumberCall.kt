package y8

import app.network.ServiceFactory
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.chatroom.repository.`fun`.proto.LuckyNumberResult
import com.telvilia.chatroom.repository.`fun`.FunService
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FunService.luckyNumber] with the given request, for safe-call helpers that take a
 * suspending block. [completion] is not used.
 */
class LuckyNumberCall(
    private val request: BaseRequestEmpty,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<LuckyNumberResult> {
    override suspend fun invoke(): BaseResponse<LuckyNumberResult> =
        ServiceFactory.createService(FunService::class.java).luckyNumber(request)
}
