package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.GetUserMomentInfoReq

/**
 * Sends the request to the moment-info endpoint and returns its response.
 */
class UserMomentInfoFetch(private val request: BaseRequest<GetUserMomentInfoReq>) {
	suspend operator fun invoke() = ServiceFactory.createService(MomentService::class.java).getUserMomentInfo(request)
}
