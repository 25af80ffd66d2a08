package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.GetUserMomentReplyReq

/**
 * Sends the request to the endpoint that lists the replies under a comment and returns its response.
 */
class UserMomentReplyFetch(private val request: BaseRequest<GetUserMomentReplyReq>) {
	suspend operator fun invoke() = ServiceFactory.createService(MomentService::class.java).getUserMomentReply(request)
}
