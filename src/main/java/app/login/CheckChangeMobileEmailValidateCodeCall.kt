/*
 * Sends a CheckChangeMobileEmailValidateCodeReq to
 * LoginService.checkChangeMobileEmailValidateCode, taking the service from
 * ServiceFactory.createService on each call, and returns its result.
 */
package app.login

import app.network.ServiceFactory
import com.telvilia.appbase.repository.login.LoginService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.login.data.CheckChangeMobileEmailValidateCodeReq

suspend fun checkChangeMobileEmailValidateCodeCall(request: BaseRequest<CheckChangeMobileEmailValidateCodeReq>) = ServiceFactory.createService(LoginService::class.java).checkChangeMobileEmailValidateCode(request)
