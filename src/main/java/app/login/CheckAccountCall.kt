/*
 * Sends a CheckAccountReq to LoginService.checkAccount, taking the service from
 * ServiceFactory.createService on each call, and returns its result.
 */
package app.login

import app.network.ServiceFactory
import com.telvilia.appbase.repository.login.LoginService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.login.data.CheckAccountReq

suspend fun checkAccountCall(request: BaseRequest<CheckAccountReq>) = ServiceFactory.createService(LoginService::class.java).checkAccount(request)
