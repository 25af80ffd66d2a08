/*
 * Requests the hot word list through a StatisticsService obtained from ServiceFactory and returns
 * the result.
 */
package app.statistics

import com.telvilia.appbase.repository.statistics.StatisticsService
import com.telvilia.net.request.entity.BaseRequestEmpty
import app.network.ServiceFactory

internal suspend fun hotWordList(request: BaseRequestEmpty) =
    ServiceFactory.createService(StatisticsService::class.java).hotWordList(request)
