package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.wallet.proto.HasCheckedInReq

/**
 * WalletRepository.hasCheckedIn supplies the request here after it has awaited a user environment.
 */
internal suspend fun checkedInRequest(request: BaseRequest<HasCheckedInReq>): Any? {
    val svc = ServiceFactory.createService(WalletService::class.java)
    return svc.hasCheckedIn(request)
}
