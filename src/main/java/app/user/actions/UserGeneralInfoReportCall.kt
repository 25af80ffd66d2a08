/*
 * Sends a general user info report by creating UserService through ServiceFactory on each call,
 * then suspending on userGeneralInfoReport with the request.
 */
package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.user.proto.UserGeneralInfoReportReq

suspend fun UserGeneralInfoReportCall(request: BaseRequest<UserGeneralInfoReportReq>) =
    ServiceFactory.createService(UserService::class.java)
        .userGeneralInfoReport(request)
