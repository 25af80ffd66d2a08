/*
 * Sends a ReportMicSpeakingReq through a ReportService from ServiceFactory, suspending until the
 * call returns; errors reach the caller.
 */
package report

import app.network.ServiceFactory

import com.telvilia.appbase.repository.report.ReportService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.report.proto.ReportMicSpeakingReq

suspend fun reportMicSpeakingAction(request: BaseRequest<ReportMicSpeakingReq>) = ServiceFactory.createService(ReportService::class.java).reportMicSpeaking(request)
