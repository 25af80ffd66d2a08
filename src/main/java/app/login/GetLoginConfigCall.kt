/*
 * Sends a GetLoginConfigReq to LoginService.getLoginConfig, taking the service from
 * ServiceFactory.createService on each call, and returns its result.
 */
package app.login

import app.network.ServiceFactory
import com.telvilia.appbase.repository.login.LoginService
import com.telvilia.appbase.repository.login.data.GetLoginConfigReq
import com.telvilia.net.request.entity.BaseRequest

suspend fun getLoginConfigCall(request: BaseRequest<GetLoginConfigReq>) = ServiceFactory.createService(LoginService::class.java).getLoginConfig(request)
