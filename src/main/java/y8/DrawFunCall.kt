package y8

import app.network.ServiceFactory
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.`fun`.proto.DrawFunReq
import com.telvilia.chatroom.repository.`fun`.proto.DrawFunResult
import com.telvilia.chatroom.repository.`fun`.FunService
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FunService.drawFun] with the given request, for safe-call helpers that take a
 * suspending block. [completion] is not used.
 */
internal class DrawFunCall(
    private val request: BaseRequest<DrawFunReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<DrawFunResult> {
    override suspend fun invoke(): BaseResponse<DrawFunResult> =
        ServiceFactory.createService(FunService::class.java).drawFun(request)
}
