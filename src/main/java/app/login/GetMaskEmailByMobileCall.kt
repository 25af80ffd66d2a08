/*
 * Sends a GetBingEmailReq to LoginService.getMaskEmailByMobile, taking the service from
 * ServiceFactory.createService on each call, and returns its result.
 */
package app.login

import app.network.ServiceFactory
import com.telvilia.appbase.repository.login.LoginService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.login.data.GetBingEmailReq

suspend fun getMaskEmailByMobileCall(request: BaseRequest<GetBingEmailReq>) = ServiceFactory.createService(LoginService::class.java).getMaskEmailByMobile(request)
