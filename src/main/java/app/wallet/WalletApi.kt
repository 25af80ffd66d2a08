package app.wallet

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * The wallet endpoints called by name from the store screens; each builds a fresh WalletService
 * proxy and returns the raw response for the caller's safe call.
 */
object WalletApi {
    suspend fun getUserAccountInfo(request: BaseRequestEmpty) =
        ServiceFactory.createService(WalletService::class.java).getUserAccountInfo(request)
}
