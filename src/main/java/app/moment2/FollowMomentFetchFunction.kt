/*
 * Returns a suspend block that loads followed users' moments through
 * MomentService.getFollowMoment, reusing the captured request on every invocation.
 */
package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.appbase.repository.moment.proto.GetFollowMomentReq
import com.telvilia.net.request.entity.BaseRequest

// Suspend block loading the moments of followed users.
fun followMomentFetchFunction(request: BaseRequest<GetFollowMomentReq>) = suspend {
    ServiceFactory.createService(MomentService::class.java).getFollowMoment(request)
}
