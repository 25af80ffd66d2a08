/*
 * Each invoke obtains a MomentService from ServiceFactory and passes the wrapped toggle request to
 * followUserMomentTopic, returning its result.
 */
package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.ToggleFollowMomentTopicReq

class FollowUserMomentTopicCall(private val request: BaseRequest<ToggleFollowMomentTopicReq>) {
	suspend operator fun invoke() = ServiceFactory.createService(MomentService::class.java).followUserMomentTopic(request)
}
