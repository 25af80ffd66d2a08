package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * Sends the caller's empty request as is, so any user environment must already be set on it by the
 * caller.
 */
internal suspend fun userAccountInfoRequest(request: BaseRequestEmpty): Any? {
    val svc = ServiceFactory.createService(WalletService::class.java)
    return svc.getUserAccountInfo(request = request)
}
