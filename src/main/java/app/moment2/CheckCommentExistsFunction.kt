package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.CheckCommentExitsReq

// Suspend block asking the moment service whether a comment still exists.
fun checkCommentExistsFunction(request: BaseRequest<CheckCommentExitsReq>) = suspend {
    // A new service instance is requested from ServiceFactory on every invocation.
    ServiceFactory.createService(MomentService::class.java).checkCommentExits(request)
}
