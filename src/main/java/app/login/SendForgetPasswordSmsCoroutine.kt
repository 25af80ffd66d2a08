/*
 * Creates a LoginService through ServiceFactory on each call and forwards the request to its
 * sendForgetPasswordSms endpoint.
 */
package app.login

import app.network.ServiceFactory
import com.telvilia.appbase.repository.login.LoginService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.login.data.ForgetPasswordReq

suspend fun sendForgetPasswordSms(request: BaseRequest<ForgetPasswordReq>) =
    ServiceFactory.createService(LoginService::class.java).sendForgetPasswordSms(request)
