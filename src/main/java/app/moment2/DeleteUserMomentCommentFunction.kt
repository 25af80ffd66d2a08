package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.DeleteUserMomentCommentOrReplyReq

// Suspend block deleting a comment or a reply on a moment.
fun deleteUserMomentCommentFunction(request: BaseRequest<DeleteUserMomentCommentOrReplyReq>) = suspend {
    // One endpoint deletes both comments and replies, chosen by the request.
    ServiceFactory.createService(MomentService::class.java).deleteUserMomentCommentOrReply(request)
}
