/*
 * Sends a LoginReq to LoginService.login, taking the service from ServiceFactory.createService on
 * each call, and returns its result.
 */
package app.login

import app.network.ServiceFactory
import com.telvilia.appbase.repository.login.LoginService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.login.data.LoginReq

suspend fun loginCall(request: BaseRequest<LoginReq>) = ServiceFactory.createService(LoginService::class.java).login(request)
