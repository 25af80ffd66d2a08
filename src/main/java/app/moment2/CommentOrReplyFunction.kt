package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.CommentOrReplyUserMomentReq

// Suspend block posting a comment or a reply on a moment.
fun commentOrReplyFunction(request: BaseRequest<CommentOrReplyUserMomentReq>) = suspend {
    // One endpoint covers both comments and replies; the request body decides which.
    ServiceFactory.createService(MomentService::class.java).commentOrReplyUserMoment(request)
}
