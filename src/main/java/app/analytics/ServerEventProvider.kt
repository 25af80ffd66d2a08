/*
 * Reports only each tracked event's name to the backend statistics service, in the background; the
 * other provider calls do nothing.
 */
package app.analytics

import app.log.LogUtil
import app.network.ServiceFactory
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.appbase.common.analytics.IAnalyticsProvider
import com.telvilia.appbase.repository.statistics.StatisticsService
import com.telvilia.appbase.repository.statistics.proto.GeneralClientEventReportReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Reports each event's name to the app's own backend (generalClientEventReport); parameters and
 * user data stay on the device.
 */
class ServerEventProvider : IAnalyticsProvider {

    override fun setUserProperty(key: String, value: String) {
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // The name is read before the launch, so the coroutine captures only the string and not
        // the event.
        val eventKey = event.primary as String
        // This runs in GlobalScope on the IO dispatcher, so trackEvent returns at once; the report
        // is tied to no lifecycle and is not retried.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                (ServiceFactory.createService(StatisticsService::class.java) as StatisticsService)
                    .generalClientEventReport(BaseRequest(GeneralClientEventReportReq(eventKey)))
            } catch (e: Exception) {
                // Any exception from building the service or sending the report is only logged as
                // a warning and does not reach the caller.
                LogUtil.warn("ServerEventProvider", "report $eventKey failed: $e")
            }
        }
    }

    override fun setScreenName(name: String) {
    }

    override fun resetAnalyticsData() {
    }

    override fun setUserId(userId: Long?) {
    }
}
