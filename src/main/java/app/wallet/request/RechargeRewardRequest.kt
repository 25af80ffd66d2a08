package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * Builds a fresh WalletService proxy on each call and sends an empty-bodied request without a user
 * environment attached.
 */
internal suspend fun rechargeRewardRequest(): Any? {
    val svc = ServiceFactory.createService(WalletService::class.java)
    return svc.getRechargeReward(request = BaseRequestEmpty())
}
