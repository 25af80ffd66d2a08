/*
 * Creates a LoginService through ServiceFactory on each call and forwards the request to its
 * getMaskEmailByShortId endpoint.
 */
package app.login

import app.network.ServiceFactory
import com.telvilia.appbase.repository.login.LoginService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.login.data.GetBingEmailReq

suspend fun getMaskEmailByShortId(request: BaseRequest<GetBingEmailReq>) =
    ServiceFactory.createService(LoginService::class.java).getMaskEmailByShortId(request)
