/*
 * Takes the same ToggleFollowMomentTopicReq type as the follow call but routes it through
 * MomentService.unfollowUserMomentTopic on each invoke.
 */
package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.ToggleFollowMomentTopicReq

class UnfollowUserMomentTopicCall(private val request: BaseRequest<ToggleFollowMomentTopicReq>) {
	suspend operator fun invoke() = ServiceFactory.createService(MomentService::class.java).unfollowUserMomentTopic(request)
}
