/*
 * Sends a GetLoginSmsReq to LoginService.getAuthSms, taking the service from
 * ServiceFactory.createService on each call, and returns its result.
 */
package app.login

import app.network.ServiceFactory
import com.telvilia.appbase.repository.login.LoginService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.login.data.GetLoginSmsReq

suspend fun getAuthSmsCall(request: BaseRequest<GetLoginSmsReq>) = ServiceFactory.createService(LoginService::class.java).getAuthSms(request)
