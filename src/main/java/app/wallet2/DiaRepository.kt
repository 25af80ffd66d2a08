package app.wallet2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.banner2.BannerData
import app.ui.callbacks.BannerListCollector
import com.telvilia.appbase.repository.wallet.proto.ChargeProduct
import com.telvilia.appbase.repository.wallet.proto.GetRechargeRewardResult
import coroutines.AppCoroutineScope
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Wallet state the fetches of this package fill; DiaRepository hands it out read-only.

/** Last balances fetched, or null before the first successful fetch. */
internal var diaEntry: DiaEntry? = null
internal val diaEntryLiveData = MutableLiveData<DiaEntry>()

internal val exchangePercentageLiveData = MutableLiveData<BigDecimal>()

internal val chargeProductsLiveData = MutableLiveData<List<ChargeProduct>>()
internal val chargeProductsLoadedLiveData = MutableLiveData<Boolean>()

internal var rechargeReward: GetRechargeRewardResult? = null
internal val rechargeRewardLiveData = MutableLiveData<GetRechargeRewardResult>()

/**
 * The user's wallet: balances, charge products, the diamond exchange rate and the recharge reward.
 * Each refresh runs in the app-wide scope, so leaving a screen does not cancel it; a failed fetch
 * keeps the last value.
 */
object DiaRepository {

    val balance: LiveData<DiaEntry> get() = diaEntryLiveData

    val chargeProducts: LiveData<List<ChargeProduct>> get() = chargeProductsLiveData

    /** The wallet's banners, loaded when first observed; null when the load failed. */
    val banners: LiveData<List<BannerData>?> = liveData { with(BannerListCollector()) { loadBanners() } }

    /** True once a product fetch has finished, whether or not it succeeded. */
    val loaded: LiveData<Boolean> get() = chargeProductsLoadedLiveData

    val exchangeRateLive: LiveData<BigDecimal> get() = exchangePercentageLiveData

    val rechargeReward: LiveData<GetRechargeRewardResult> get() = rechargeRewardLiveData

    /** Fetches the balances again. */
    fun refresh() {
        AppCoroutineScope.launch(Dispatchers.Main) { fetchAndUpdateWallet(null) }
    }

    fun refreshRechargeReward() {
        AppCoroutineScope.launch(Dispatchers.Main) { fetchRechargeReward() }
    }

    fun loadExchangeInfo() {
        AppCoroutineScope.launch(Dispatchers.Main) { fetchExchangePercentage() }
    }

    /** The wallet screen's start: balances and the recharge reward are fetched again. */
    fun prepare() {
        refresh()
        refreshRechargeReward()
    }

    /** Fetches the charge products only while none are held. */
    fun fetchIfNeeded() {
        if (!chargeProductsLiveData.value.isNullOrEmpty()) {
            return
        }
        AppCoroutineScope.launch(Dispatchers.Main) {
            fetchChargeProducts()
            chargeProductsLoadedLiveData.postValue(true)
        }
    }
}
