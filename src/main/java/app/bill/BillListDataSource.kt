/*
 * Feeds a forward-only paged list of wallet bill items for one month, with the request chosen by
 * coinType. loadInitial asks for dataId 0. Each page's last item then becomes the key that
 * loadAfter uses for the next page. Both loads run in GlobalScope coroutines on the main
 * dispatcher and call getAfterResult. The first page reports through loadState and later pages
 * through loadAfterState. mCallback receives the month of the first item of the first page.
 */
package app.bill

import app.net.error.ApiResult
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.paging.PageNetworkState
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import app.wallet.request.chargeCoinWaterBillCall
import app.wallet.request.coinWaterBillCall
import app.wallet.request.crystalWaterBillCall
import app.wallet.request.diamondWaterBillCall
import app.wallet.request.receiveGiftBillCall
import app.wallet.request.sendGiftBillRequest
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.wallet.proto.CoinWaterBillReq
import com.telvilia.appbase.repository.wallet.proto.CoinWaterBillResult
import com.telvilia.appbase.repository.wallet.proto.CurrencyWaterBillItem
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * monthKey is sent unchanged with every request; coinType picks both the request in getAfterResult
 * and the log label in getCurrencyName.
 */
class BillListDataSource(
    val monthKey: String, val mCallback: (String) -> Unit, val coinType: Int
) : PageKeyedDataSource<CoinWaterBillReq, CurrencyWaterBillItem>() {

    /**
     * Observers can tell a failing later page apart from a failing first page, which is reported
     * in loadState.
     */
    val loadAfterState = MutableLiveData<PageNetworkState>()
    val loadState = MutableLiveData<PageNetworkState>()

    /**
     * Left empty, and loadInitial always passes null as the previous key, so no earlier pages are
     * ever requested.
     */
    override fun loadBefore(params: LoadParams<CoinWaterBillReq>, callback: LoadCallback<CoinWaterBillReq, CurrencyWaterBillItem>) {

    }

    override fun loadInitial(params: LoadInitialParams<CoinWaterBillReq>, callback: LoadInitialCallback<CoinWaterBillReq, CurrencyWaterBillItem>) {
        // Posted before the coroutine starts, so observers see RUNNING before any result arrives.
        loadState.postValue(PageNetworkState.RUNNING_STATE)
        GlobalScope.launch(Dispatchers.Main) {
            // A dataId of 0 asks for the first page of monthKey.
            val result = getAfterResult(0L, monthKey)
            if (result is ApiSuccess) {
                // The cast assumes every successful result holds a CoinWaterBillResult; any other
                // type would throw inside the coroutine.
                val items = (result.data as CoinWaterBillResult).billItems
                if (items.isNullOrEmpty()) {
                    LogUtil.debug("BillListPDS", "${getCurrencyName()} loadInitial no data")
                    // A null next key tells the paging library there is nothing after this page,
                    // so loadAfter is never called.
                    callback.onResult(emptyList(), null, null)
                    loadState.postValue(PageNetworkState.SUCCESS_STATE)
                } else {
                    // The key comes from the last item of the page, e.g. items with ids 40, 39, 38
                    // give a key with dataId 38 and item 38's monthKey.
                    val nextRequestReq = CoinWaterBillReq(items.last().id, items.last().monthKey)
                    // Runs before the list receives its first page, with the month of the first
                    // returned item.
                    mCallback(items.first().monthKey)
                    callback.onResult(items, null, nextRequestReq)
                    LogUtil.debug("BillListPDS", "${getCurrencyName()} loadInitial success size:${items.size}, nextIndex:$nextRequestReq")
                    loadState.postValue(PageNetworkState.SUCCESS_STATE)
                }
            } else {
                LogUtil.debug("BillListPDS", "${getCurrencyName()} loadInitial fail $result")
                // The callback still gets an empty result on failure, so the list does not wait
                // for a load that never finishes.
                callback.onResult(emptyList(), null, null)
                loadState.postValue(PageNetworkState.errorState(result.toString()))
            }
        }
    }

    override fun loadAfter(params: LoadParams<CoinWaterBillReq>, callback: LoadCallback<CoinWaterBillReq, CurrencyWaterBillItem>) {
        // The running, success and failure states of later pages are posted to loadAfterState.
        loadAfterState.postValue(PageNetworkState.RUNNING_STATE)
        // This is the key passed as next key by the previous onResult call.
        val nextIndex = params.key
        LogUtil.debug("BillListPDS", "${getCurrencyName()} loadAfter requestIndex:$nextIndex")
        GlobalScope.launch(Dispatchers.Main) {
            // Only dataId is taken from the key; the month sent is still the constructor's
            // monthKey, not the key's.
            val result = getAfterResult(nextIndex.dataId, monthKey)
            if (result is ApiSuccess) {
                val items = (result.data as CoinWaterBillResult).billItems
                if (items.isNullOrEmpty()) {
                    // An empty later page ends paging and posts a success state.
                    callback.onResult(emptyList(), null)
                    loadAfterState.postValue(PageNetworkState.SUCCESS_STATE)
                    LogUtil.debug("BillListPDS", "${getCurrencyName()} loadAfter no data")
                } else {
                    val nextRequestReq = CoinWaterBillReq(items.last().id, items.last().monthKey)
                    // Each non-empty page hands on a new key built from its last item, so paging
                    // continues until a page comes back empty or fails.
                    callback.onResult(items, nextRequestReq)
                    loadAfterState.postValue(PageNetworkState.SUCCESS_STATE)
                    LogUtil.debug("BillListPDS", "${getCurrencyName()} loadAfter success size:${items.size}")
                }
            } else {
                LogUtil.debug("BillListPDS", "${getCurrencyName()} loadAfter fail $result")
                // The null next key stops further loads after a failed page.
                callback.onResult(emptyList(), null)
                loadAfterState.postValue(PageNetworkState.errorState(result.toString()))
            }
        }
    }

    /**
     * Used only in log messages. Codes 0, 2 and 4 all give "Crystals", and any code not listed
     * gives "Recharge".
     */
    fun getCurrencyName(): String {
        return when (coinType) {
            1 -> "Diamonds"
            2 -> "Crystals"
            3 -> "Golds"
            0 -> "Crystals"
            4 -> "Crystals"
            else -> "Recharge"
        }
    }

    /**
     * Serves both the first and later pages. Each branch wraps CoinWaterBillReq(dataId, monthKey)
     * in a BaseRequest and passes it to b_2.o together with Dispatchers.IO and a label. Any
     * coinType other than 0 to 4 falls through to the charge-coin request.
     */
    private suspend fun getAfterResult(dataId: Long, monthKey: String): ApiResult<*> {
        return when (coinType) {
            1 -> b_2.o(
                Dispatchers.IO,
                "getDiamondWaterBill",
                { diamondWaterBillCall(
                    BaseRequest(
                        CoinWaterBillReq(dataId, monthKey)
                    )
                ) }
            )

            2 -> b_2.o(
                Dispatchers.IO,
                "getSendGiftBill",
                { sendGiftBillRequest(
                    BaseRequest(
                        CoinWaterBillReq(dataId, monthKey)
                    )
                ) }
            )

            3 -> b_2.o(
                Dispatchers.IO,
                "getCoinWaterBill",
                { coinWaterBillCall(
                    BaseRequest(
                        CoinWaterBillReq(dataId, monthKey)
                    )
                ) }
            )

            4 -> b_2.o(
                Dispatchers.IO,
                "getReceiveGiftBill",
                { receiveGiftBillCall(
                    BaseRequest(
                        CoinWaterBillReq(dataId, monthKey)
                    )
                ) }
            )

            0 -> b_2.o(
                Dispatchers.IO,
                "getCrystalWaterBill",
                { crystalWaterBillCall(
                    BaseRequest(
                        CoinWaterBillReq(dataId, monthKey)
                    )
                ) }
            )

            else -> b_2.o(
                Dispatchers.IO,
                "getChargeCoinWaterBill",
                { chargeCoinWaterBillCall(
                    BaseRequest(
                        CoinWaterBillReq(dataId, monthKey)
                    )
                ) }
            )
        }
    }
}
