/*
 * Sends a ChangeBindMobileSendSmsReq to LoginService.changeBindMobileSendSms, taking the service
 * from ServiceFactory.createService on each call, and returns its result.
 */
package app.login

import app.network.ServiceFactory
import com.telvilia.appbase.repository.login.LoginService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.login.data.ChangeBindMobileSendSmsReq

suspend fun changeBindMobileSendSmsCall(request: BaseRequest<ChangeBindMobileSendSmsReq>) = ServiceFactory.createService(LoginService::class.java).changeBindMobileSendSms(request)
