/*
 * Requests the user's account info and, on success, stores coins, crystals and diamonds as a new
 * DiaEntry in diaEntry, posts it to diaEntryLiveData and then calls the optional callback. On
 * failure neither value changes and only a warning is logged.
 */
package app.wallet2

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.wallet.request.userAccountInfoRequest
import com.facebook.imagepipeline.nativecode.b_2
import app.ui.dispatch2.EventDispatcher
import com.telvilia.appbase.repository.wallet.proto.GetUserAccountInfoResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers

internal suspend fun fetchAndUpdateWallet(callback: EventDispatcher?) {
    val result = b_2.o(Dispatchers.IO, "getUserAccountInfo") { userAccountInfoRequest(BaseRequestEmpty()) }
    if (result is ApiSuccess) {
        val accountInfo = result.data as GetUserAccountInfoResult
        diaEntry = DiaEntry(coins = accountInfo.coins, crystals = accountInfo.crystals, diamonds = accountInfo.diamonds)
        diaEntryLiveData.postValue(diaEntry)
        // The callback gets the whole GetUserAccountInfoResult, not the DiaEntry, and runs only
        // after both updates.
        callback?.invoke(result.data)
        LogUtil.info("WalletManager", "fetchAndUpdateWallet success, result:$diaEntry")
    } else {
        LogUtil.warn("WalletManager", "fetchAndUpdateWallet failed: $result")
    }
}
