/*
 * Builds the same deferred getFollowMoment call as followMomentFetchFunction;
 * MomentRepository.hasNewFollowMoment uses this function rather than that one.
 */
package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.appbase.repository.moment.proto.GetFollowMomentReq
import com.telvilia.net.request.entity.BaseRequest

// Suspend block loading the moments of followed users.
fun getFollowMomentFunction(request: BaseRequest<GetFollowMomentReq>) = suspend {
    ServiceFactory.createService(MomentService::class.java).getFollowMoment(request)
}
