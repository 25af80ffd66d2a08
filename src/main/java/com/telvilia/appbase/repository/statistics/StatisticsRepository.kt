package com.telvilia.appbase.repository.statistics

import app.log.LogUtil
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.statistics.reportEvent as postReportEvent
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.statistics.proto.ReportEventReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * Sends the app's own statistics events to the server (StatisticsService.reportEvent).
 */
object StatisticsRepository {

    /** Reports [request] on the IO dispatcher; a failure is only logged. */
    suspend fun reportEvent(request: ReportEventReq): ApiResult<*> {
        val result = b_2.o(Dispatchers.IO, "reportEvent") { postReportEvent(BaseRequest(request)) }
        if (result !is ApiSuccess) {
            LogUtil.warn("StatisticsRepository", "reportEvent ${request.eventKey} failed: $result")
        }
        return result
    }
}
