package app.wallet

import androidx.lifecycle.MutableLiveData
import app.log.LogUtil
import app.wallet2.DiaEntry
import app.wallet2.diaEntry
import app.wallet2.diaEntryLiveData
import app.wallet2.rechargeReward
import app.wallet2.rechargeRewardLiveData
import com.telvilia.appbase.repository.wallet.proto.GetRechargeRewardResult

/** The signed-in user's balances; the same entry [app.wallet2.DiaRepository] hands out. */
typealias WalletInfo = DiaEntry

/**
 * The wallet state that code outside the wallet screens reads and patches: the balances and the
 * recharge reward, held in the fields the fetches of [app.wallet2] fill.
 */
object WalletManager {

    /** The last balances; zero balances until the first fetch or update. */
    var wallet: WalletInfo
        get() = diaEntry ?: WalletInfo(0L, 0L, 0.0).also { diaEntry = it }
        set(value) {
            diaEntry = value
        }

    val walletLiveData: MutableLiveData<WalletInfo> get() = diaEntryLiveData

    var extraInfo: GetRechargeRewardResult?
        get() = rechargeReward
        set(value) {
            rechargeReward = value
        }

    val extraInfoLiveData: MutableLiveData<GetRechargeRewardResult> get() = rechargeRewardLiveData

    fun updateCoins(coins: Long) {
        val current = wallet
        LogUtil.info("WalletManager", "updateCoins from:${current.coins} to:$coins")
        current.coins = coins
        walletLiveData.postValue(current)
    }

    fun updateCoinsAndDiamonds(coins: Long, diamonds: Double) {
        val current = wallet
        LogUtil.info("WalletManager", "updateCoinsAndDiamonds coins from:${current.coins} to:$coins, diamonds from:${current.diamonds} to:$diamonds")
        current.coins = coins
        current.diamonds = diamonds
        walletLiveData.postValue(current)
    }
}
