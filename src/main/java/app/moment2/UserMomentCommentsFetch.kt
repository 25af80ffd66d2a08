package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.appbase.repository.moment.proto.GetUserMomentCommentsReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentCommentsResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Asks the moment service for one page of a moment's comments and returns its response; passed as the
 * block of a safe call.
 */
class UserMomentCommentsFetch(private val request: BaseRequest<GetUserMomentCommentsReq>) : suspend () -> BaseResponse<GetUserMomentCommentsResult>? {
	override suspend fun invoke(): BaseResponse<GetUserMomentCommentsResult>? =
		ServiceFactory.createService(MomentService::class.java).getUserMomentComments(request)
}
