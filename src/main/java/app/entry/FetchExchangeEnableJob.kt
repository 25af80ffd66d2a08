/*
 * Asks the server whether diamond-to-coin exchange is enabled and posts a successful result to the
 * view model's enableLiveData. Any other result is only logged, so observers keep the value they
 * last received.
 */
package app.entry

import app.wallet.request.exchangeDiamondToCoinSwitchCall
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.wallet.proto.GetExchangeDiamondEnableResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers

internal suspend fun fetchExchangeEnable(viewModel: ExchangeViewModel) {
    val baseRequestEmpty = BaseRequestEmpty()
    val errorResult = b_2.o(
        Dispatchers.IO,
        "getExchangeDiamondToCoinSwitch"
    ) { exchangeDiamondToCoinSwitchCall(baseRequestEmpty) }
    if (errorResult is ApiSuccess) {
        LogUtil.debug("DiamondExchangeViewModel", "getExchangeEnable success: $errorResult")
        val by =
            errorResult.data as GetExchangeDiamondEnableResult
        // postValue may be called from any thread, so this works no matter which thread b_2.o
        // resumes on.
        viewModel.enableLiveData.postValue(by)
    } else {
        LogUtil.logError("DiamondExchangeViewModel", "getExchangeEnable failed: $errorResult")
    }
}
