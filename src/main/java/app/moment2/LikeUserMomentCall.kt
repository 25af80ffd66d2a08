/*
 * Each invoke fetches a MomentService from ServiceFactory and sends the like request through
 * likeUserMoment, returning whatever that call yields.
 */
package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.LikeUserMomentReq

class LikeUserMomentCall(private val request: BaseRequest<LikeUserMomentReq>) {
	suspend operator fun invoke() = ServiceFactory.createService(MomentService::class.java).likeUserMoment(request)
}
