package app.repository.moment

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.appbase.repository.moment.proto.GetLatestUserMomentTopicListReq
import com.telvilia.appbase.repository.moment.proto.GetLatestUserMomentTopicListResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * Sends [request] to the moment service's getLatestUserMomentTopicList endpoint (the latest topics);
 * [completion] is the unused completion slot of the compiled suspend lambda this stands for.
 */
class LatestTopicListCall(
    private val request: BaseRequest<GetLatestUserMomentTopicListReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<GetLatestUserMomentTopicListResult>? {
    override suspend fun invoke(): BaseResponse<GetLatestUserMomentTopicListResult>? =
        ServiceFactory.createService(MomentService::class.java).getLatestUserMomentTopicList(request)
}
