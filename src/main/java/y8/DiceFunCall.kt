package y8

import app.network.ServiceFactory
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.`fun`.proto.DiceFunReq
import com.telvilia.chatroom.repository.`fun`.proto.DiceFunResult
import com.telvilia.chatroom.repository.`fun`.FunService
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FunService.diceFun] with the given request, for safe-call helpers that take a
 * suspending block. [completion] is not used.
 */
internal class DiceFunCall(
    private val request: BaseRequest<DiceFunReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<DiceFunResult> {
    override suspend fun invoke(): BaseResponse<DiceFunResult> =
        ServiceFactory.createService(FunService::class.java).diceFun(request)
}
