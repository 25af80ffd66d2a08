/*
 * Creates a LoginService through ServiceFactory on every call and forwards the request to its
 * sendEmailValidateCodeHasLogin endpoint.
 */
package app.login

import app.network.ServiceFactory
import com.telvilia.appbase.repository.login.LoginService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.login.data.SendEmailValidateCodeReq

suspend fun sendEmailValidateCodeHasLogin(request: BaseRequest<SendEmailValidateCodeReq>) =
    ServiceFactory.createService(LoginService::class.java).sendEmailValidateCodeHasLogin(request)
