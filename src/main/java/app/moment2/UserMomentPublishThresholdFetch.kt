package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * Asks whether the user may publish moments now, and under which limits.
 */
class UserMomentPublishThresholdFetch(private val request: BaseRequestEmpty) {
	suspend fun sendRequest() = ServiceFactory.createService(MomentService::class.java).getUserMomentPublishThreshold(request)
}
