/*
 * Sends a ChangeBindMobileReq to LoginService.changeBindMobileByEmail, taking the service from
 * ServiceFactory.createService on each call, and returns its result.
 */
package app.login

import app.network.ServiceFactory
import com.telvilia.appbase.repository.login.LoginService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.security.proto.ChangeBindMobileReq

suspend fun changeBindMobileByEmailCall(request: BaseRequest<ChangeBindMobileReq>) = ServiceFactory.createService(LoginService::class.java).changeBindMobileByEmail(request)
