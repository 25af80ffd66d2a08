package user

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * Sends one checkWhetherItIsACommonDevice request; a fresh UserService proxy is built on each call.
 */
suspend fun checkCommonDeviceCall(request: BaseRequestEmpty) =
    ServiceFactory.createService(UserService::class.java).checkWhetherItIsACommonDevice(request)
