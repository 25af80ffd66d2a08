package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.LikeCommentOrReplyReq

/**
 * Sends the request to the like comment-or-reply endpoint and returns its response.
 */
class LikeCommentOrReplyFetch(private val request: BaseRequest<LikeCommentOrReplyReq>) {
	suspend operator fun invoke() = ServiceFactory.createService(MomentService::class.java).likeCommentOrReply(request)
}
