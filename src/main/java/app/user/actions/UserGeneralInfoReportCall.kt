package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequest

/**
 * Builds a UserService per call and sends the general info report.
 */
suspend fun UserGeneralInfoReportCall(request: BaseRequest<UserGeneralInfoReportReq>) =
    ServiceFactory.createService(UserService::class.java)
        .userGeneralInfoReport(request)
