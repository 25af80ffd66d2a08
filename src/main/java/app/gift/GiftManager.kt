/*
 * Wraps the gift network calls: received gift summaries, the gift list, and sending a gift. Each
 * call goes through b_2.o with Dispatchers.IO and a label, and a successful result is changed in
 * place before it is returned. loadGiftList keeps its last successful result in CACHE_DURATION.
 * sendGift writes the new coin and crystal balances into WalletManager and updates the baggage
 * counts in that cached result, so the count update only takes effect after loadGiftList has
 * filled the cache.
 */
package app.gift

import app.net.error.ApiResult

import app.ids.AppIds
import app.log.LogUtil
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.wallet.WalletManager
import cache.LruCache2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.gift.proto.CreateGiftOrderReq
import com.telvilia.appbase.repository.gift.proto.GetGiftListResult
import com.telvilia.appbase.repository.gift.proto.GetReceivedGiftSummaryListReq
import com.telvilia.appbase.repository.gift.proto.GetReceivedGiftSummaryListResult
import com.telvilia.appbase.repository.gift.proto.SendGiftResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

object GiftManager {

    /**
     * 10 * 60 * 1000L evaluates to 600000 and is passed with 0 to LruCache2. Only loadGiftList
     * writes here, and only sendGift reads.
     */
    private val CACHE_DURATION = LruCache2<GetGiftListResult>(10 * 60 * 1000L, 0)

    suspend fun fetchReceivedGiftSummaries(paginationOffset: Int, pageSize: Long): ApiResult<*> {
        val req = BaseRequest(
            GetReceivedGiftSummaryListReq(
                paginationOffset,
                pageSize
            )
        )
        // also returns the same result object, so the filtering below changes what the caller
        // receives.
        return b_2.o(
            Dispatchers.IO,
            "getReceivedGiftSummaryList"
        ) { app.gift.receivedGiftSummary(req) }.also { result ->
            if (result is ApiSuccess) {
                // This one account does not get the gifts listed in GOOGLE_IDS.
                if (LocalUserRepository.currentUser?.id == 1344548366062850051L) {
                    val data = (result.data as GetReceivedGiftSummaryListResult)
                    // filterNot builds a new list and assigns it back to the field of the result
                    // object.
                    data.receivedGiftSummaryList = data.receivedGiftSummaryList.filterNot {
                        it.giftId in AppIds.GOOGLE_IDS }
                }
            }
        }
    }

    suspend fun loadGiftList(): ApiResult<GetGiftListResult> {
        // No request fields beyond the current user environment.
        val req = BaseRequestEmpty(
            userEnv = UserEnvProvider.getUserEnv()
        )
        return b_2.o(
            Dispatchers.IO,
            "listGift"
        ) { app.gift.listGift(req) }.also { result ->
            if (result is ApiSuccess) {
                // This one account does not get the gifts listed in GOOGLE_IDS.
                if (LocalUserRepository.currentUser?.id == 1344548366062850051L) {
                    val data = (result.data as GetGiftListResult)
                    data.sysGifts = data.sysGifts.filterNot {
                        it.id in AppIds.GOOGLE_IDS }
                }
                // Stored after filtering, so the cached list matches what the caller sees. A
                // failed call leaves the earlier cached value in place.
                CACHE_DURATION.updateValue(result.data)
            }
        }
    }

    /**
     * All arguments go into CreateGiftOrderReq in the same order.
     */
    suspend fun sendGift(giftId: Long, beneficiary: Long, giftNumbers: List<Long>, count: Int, annoyMsg: String?, type: Int, hideAnonymous: Boolean): ApiResult<*> {
        val result = b_2.o(
            Dispatchers.IO,
            "sendGift"
        ) {
            app.gift.sendGift(
                BaseRequest(
                    CreateGiftOrderReq(
                        giftId, beneficiary, giftNumbers, count, annoyMsg, type, hideAnonymous
                    )
                )
            )
        }
        if (result is ApiSuccess) {
            val data = result.data as SendGiftResult
            // The wallet changes only when the account, coins and crystals are all present, so
            // coins never change without crystals.
            if (data.snsUserAccount != null && data.snsUserAccount!!.coins != null && data.snsUserAccount!!.crystals != null) {
                val coins = data.snsUserAccount!!.coins!!
                val crystals = data.snsUserAccount!!.crystals!!
                val wallet = WalletManager.wallet
                LogUtil.info("WalletManager", "updateCoinsAndCrystals coins from:${wallet.coins} to:$coins, crystals from:${wallet.crystals} to $crystals")
                // The shared wallet object is changed in place and then posted, so observers
                // receive the same instance with the new fields.
                wallet.coins = coins
                wallet.crystals = crystals
                WalletManager.walletLiveData.postValue(wallet)
            }
            // The server's count replaces the count of every cached baggage gift with the same id,
            // e.g. a cached count of 5 and a returned count of 4 leave 4. If getIfFresh gives
            // null, nothing is updated.
            data.giftItemInfo?.let { itemInfo ->
                val itemCount = itemInfo.count
                CACHE_DURATION.getIfFresh()?.baggageGifts?.forEach {
                    if (it.id == giftId) it.count = itemCount
                }
            }
        }
        // The result is returned on success and failure alike; only a success updates the wallet
        // and the cache.
        return result
    }
}
