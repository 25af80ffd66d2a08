/*
 * Sends the request to the same reportMessage endpoint as reportMessageAction; no retry logic runs
 * here.
 */
package report

import app.network.ServiceFactory

import com.telvilia.appbase.repository.report.ReportService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.report.proto.ReportMessageReq

suspend fun reportMessageRetryAction(request: BaseRequest<ReportMessageReq>) = ServiceFactory.createService(ReportService::class.java).reportMessage(request)
