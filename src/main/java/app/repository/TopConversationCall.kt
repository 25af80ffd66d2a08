package app.repository

import app.network.ServiceFactory
import com.telvilia.appbase.repository.im.IMService
import com.telvilia.appbase.repository.im.proto.TopConversationReq
import com.telvilia.appbase.repository.im.proto.TopConversationResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * Sends [request] to the IM service's topConversation endpoint (pins or unpins a conversation);
 * [completion] is the unused completion slot of the compiled suspend lambda this stands for.
 */
class TopConversationCall(
    private val request: BaseRequest<TopConversationReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<TopConversationResult> {
    override suspend fun invoke(): BaseResponse<TopConversationResult> =
        ServiceFactory.createService(IMService::class.java).topConversation(request)
}
