/*
 * Creates a LoginService through ServiceFactory on every call and forwards the request to its
 * updatePasswordByEmail endpoint.
 */
package app.login

import app.network.ServiceFactory
import com.telvilia.appbase.repository.login.LoginService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.login.data.UpdatePasswordByEmailReq

suspend fun updatePasswordByEmail(request: BaseRequest<UpdatePasswordByEmailReq>) =
    ServiceFactory.createService(LoginService::class.java).updatePasswordByEmail(request)
