package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.StatisticMomentViewCountReq

/**
 * Sends the request to the moment view count statistic endpoint and returns its response.
 */
class StatisticMomentViewCountCall(private val request: BaseRequest<StatisticMomentViewCountReq>) {
	suspend operator fun invoke() = ServiceFactory.createService(MomentService::class.java).statisticMomentViewCount(request)
}
