/*
 * Forwards a ReportAfDataReq wrapped in BaseRequest to reportAfData on a UserService obtained from
 * ServiceFactory each time call() runs.
 */
package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.user.proto.ReportAfDataReq

internal class ReportAfDataCall(
    private val request: BaseRequest<ReportAfDataReq>
) {
    suspend fun call() = ServiceFactory.createService(UserService::class.java).reportAfData(request)
}
