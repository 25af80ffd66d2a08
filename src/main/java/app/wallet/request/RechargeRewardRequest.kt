/*
 * Fetches the recharge reward from the wallet service, sending a BaseRequestEmpty built with
 * default values and returning the service's BaseResponse as it arrives.
 */
package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.appbase.repository.wallet.proto.GetRechargeRewardResult

internal suspend fun rechargeRewardRequest(): BaseResponse<GetRechargeRewardResult> {
    val svc = ServiceFactory.createService(WalletService::class.java)
    return svc.getRechargeReward(BaseRequestEmpty())
}
