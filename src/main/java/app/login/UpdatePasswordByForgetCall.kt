/*
 * Sends an UpdatePasswordReq to LoginService.updatePasswordByForget, taking the service from
 * ServiceFactory.createService on each call, and returns its result.
 */
package app.login

import app.network.ServiceFactory
import com.telvilia.appbase.repository.login.LoginService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.security.proto.UpdatePasswordReq

suspend fun updatePasswordByForgetCall(request: BaseRequest<UpdatePasswordReq>) = ServiceFactory.createService(LoginService::class.java).updatePasswordByForget(request)
