/*
 * Each invoke gets a MomentService from ServiceFactory and forwards the wrapped emoji usage
 * request to statisticDailyEmojiUsage, returning its result.
 */
package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.StatisticDailyEmojiUsageReq

class StatisticDailyEmojiUsageCall(private val request: BaseRequest<StatisticDailyEmojiUsageReq>) {
	suspend operator fun invoke() = ServiceFactory.createService(MomentService::class.java).statisticDailyEmojiUsage(request)
}
