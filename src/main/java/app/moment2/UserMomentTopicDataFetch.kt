package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.appbase.repository.moment.proto.GetUserMomentTopicDataReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentTopicDataResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Sends the request to the topic-data endpoint and returns its response; usable directly as the
 * block of a safe call.
 */
class UserMomentTopicDataFetch(private val request: BaseRequest<GetUserMomentTopicDataReq>) :
	suspend () -> BaseResponse<GetUserMomentTopicDataResult>? {
	override suspend fun invoke() = ServiceFactory.createService(MomentService::class.java).getUserMomentTopicData(request)
}
