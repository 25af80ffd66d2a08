package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.appbase.repository.moment.proto.GetUserMomentLikeListReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentLikeListResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Asks the moment service for one page of the users who liked a moment and returns its response; passed as the
 * block of a safe call.
 */
class UserMomentLikeListFetch(private val request: BaseRequest<GetUserMomentLikeListReq>) : suspend () -> BaseResponse<GetUserMomentLikeListResult>? {
	override suspend fun invoke(): BaseResponse<GetUserMomentLikeListResult>? =
		ServiceFactory.createService(MomentService::class.java).getUserMomentLikeList(request)
}
