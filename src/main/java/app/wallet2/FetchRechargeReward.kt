package app.wallet2

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.wallet.request.RechargeRewardRequest
import com.telvilia.appbase.repository.wallet.proto.GetRechargeRewardResult
import kotlinx.coroutines.Dispatchers

internal suspend fun fetchRechargeReward() {
    val result = Dispatchers.IO.callApi("getRechargeReward", RechargeRewardRequest())
    if (result is ApiSuccess) {
        // The field and the LiveData hold the same result object. A failed fetch leaves both
        // unchanged.
        rechargeReward = result.value as GetRechargeRewardResult
        rechargeRewardLiveData.postValue(rechargeReward)
        LogUtil.info("WalletManager", "fetchRechargeReward success, result:$rechargeReward")
    } else {
        LogUtil.warn("WalletManager", "fetchRechargeReward failed: $result")
    }
}
