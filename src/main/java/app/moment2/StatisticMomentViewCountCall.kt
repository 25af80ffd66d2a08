package app.moment2

import kotlin.coroutines.Continuation
import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.StatisticMomentViewCountReq

/**
 * Sends the request to the moment view count statistic endpoint and returns its response.
 */
class StatisticMomentViewCountCall(private val request: BaseRequest<StatisticMomentViewCountReq>) {
	// The request runner passes the completion slot of a compiled suspend lambda last; it is not used.
	constructor(request: BaseRequest<StatisticMomentViewCountReq>, completion: Continuation<*>?) : this(request)

	suspend operator fun invoke() = ServiceFactory.createService(MomentService::class.java).statisticMomentViewCount(request)
}
