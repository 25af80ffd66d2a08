package app.repository.moment

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.appbase.repository.moment.proto.GetHotUserMomentTopicListReq
import com.telvilia.appbase.repository.moment.proto.GetHotUserMomentTopicListResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * Sends [request] to the moment service's getHotUserMomentTopicList endpoint (the hot topics);
 * [completion] is the unused completion slot of the compiled suspend lambda this stands for.
 */
class HotTopicListCall(
    private val request: BaseRequest<GetHotUserMomentTopicListReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<GetHotUserMomentTopicListResult>? {
    /** The first page of hot topics, for a caller holding only the empty request with its user environment. */
    constructor(request: BaseRequestEmpty, completion: Continuation<Any?>?) :
        this(BaseRequest(GetHotUserMomentTopicListReq(0, null), userEnv = request.userEnv), completion)

    override suspend fun invoke(): BaseResponse<GetHotUserMomentTopicListResult>? =
        ServiceFactory.createService(MomentService::class.java).getHotUserMomentTopicList(request)
}
