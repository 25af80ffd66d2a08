package app.login

import app.network.ServiceFactory
import com.telvilia.appbase.repository.login.LoginService
import com.telvilia.net.request.entity.BaseRequest

/**
 * Builds a LoginService and sends the account check request.
 */
suspend fun checkAccountCall(request: BaseRequest) = ServiceFactory.createService<LoginService>().checkAccount(request)
