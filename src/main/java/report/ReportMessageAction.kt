/*
 * Sends a ReportMessageReq through a ReportService from ServiceFactory, suspending until the call
 * returns; errors reach the caller.
 */
package report

import app.network.ServiceFactory

import com.telvilia.appbase.repository.report.ReportService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.report.proto.ReportMessageReq

suspend fun reportMessageAction(request: BaseRequest<ReportMessageReq>) = ServiceFactory.createService(ReportService::class.java).reportMessage(request)
