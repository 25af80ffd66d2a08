/*
 * Requests the exchange percentage and, on success, posts only its exchangePercentage value to
 * exchangePercentageLiveData. A failed call leaves the LiveData unchanged and is only logged as a
 * warning.
 */
package app.wallet2

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.wallet.request.diamondToCoinExchangePercentageCall
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.wallet.proto.ExchangeCoinToDiamondPercentageResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers

internal suspend fun fetchExchangePercentage() {
    val result = b_2.o(Dispatchers.IO, "getCoinToDiamondExchangePercentage") { diamondToCoinExchangePercentageCall(BaseRequestEmpty()) }
    if (result is ApiSuccess) {
        val percentageResult = result.data as ExchangeCoinToDiamondPercentageResult
        // postValue hands the value to observers later on the main thread, so a read of the
        // LiveData right after this may still return the old value.
        exchangePercentageLiveData.postValue(percentageResult.exchangePercentage)
        LogUtil.info("WalletManager", "fetchExchangePercentage success, result:${percentageResult.exchangePercentage}")
    } else {
        LogUtil.warn("WalletManager", "fetchExchangePercentage failed: $result")
    }
}
