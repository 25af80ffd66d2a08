/*
 * Requests the recharge reward and, on success, keeps the whole GetRechargeRewardResult in
 * rechargeReward and posts that same object to rechargeRewardLiveData. On failure both keep their
 * previous values and only a warning is logged.
 */
package app.wallet2

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.wallet.request.rechargeRewardRequest
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.wallet.proto.GetRechargeRewardResult
import kotlinx.coroutines.Dispatchers

internal suspend fun fetchRechargeReward() {
    val result = b_2.o(Dispatchers.IO, "getRechargeReward") { rechargeRewardRequest() }
    if (result is ApiSuccess) {
        rechargeReward = result.data as GetRechargeRewardResult
        rechargeRewardLiveData.postValue(rechargeReward)
        LogUtil.info("WalletManager", "fetchRechargeReward success, result:$rechargeReward")
    } else {
        LogUtil.warn("WalletManager", "fetchRechargeReward failed: $result")
    }
}
