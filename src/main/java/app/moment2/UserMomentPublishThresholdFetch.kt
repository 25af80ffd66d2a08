package app.moment2

import com.telvilia.net.request.entity.BaseRequestEmpty
import moment.userMomentPublishThresholdFetch

/**
 * Asks whether the user may publish moments now, and under which limits (the request lives in
 * [userMomentPublishThresholdFetch]).
 */
class UserMomentPublishThresholdFetch(private val request: BaseRequestEmpty) {
	suspend fun sendRequest() = userMomentPublishThresholdFetch(request)
}
