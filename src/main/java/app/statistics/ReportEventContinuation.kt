/*
 * Sends an event report request through a StatisticsService obtained from ServiceFactory on each
 * call, and returns its result.
 */
package app.statistics

import com.telvilia.appbase.repository.statistics.StatisticsService
import com.telvilia.net.request.entity.BaseRequest
import app.network.ServiceFactory
import com.telvilia.appbase.repository.statistics.proto.ReportEventReq

internal suspend fun reportEvent(request: BaseRequest<ReportEventReq>) =
    ServiceFactory.createService(StatisticsService::class.java).reportEvent(request)
