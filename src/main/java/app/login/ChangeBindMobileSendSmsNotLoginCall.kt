/*
 * Sends a ChangeBindMobileSendSmsReq to LoginService.changeBindMobileSendSmsNotLogin, taking the
 * service from ServiceFactory.createService on each call, and returns its result.
 */
package app.login

import app.network.ServiceFactory
import com.telvilia.appbase.repository.login.LoginService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.login.data.ChangeBindMobileSendSmsReq

suspend fun changeBindMobileSendSmsNotLoginCall(request: BaseRequest<ChangeBindMobileSendSmsReq>) = ServiceFactory.createService(LoginService::class.java).changeBindMobileSendSmsNotLogin(request)
