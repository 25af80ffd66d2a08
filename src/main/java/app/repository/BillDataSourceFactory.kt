package app.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.bill.BillListDataSource
import com.telvilia.appbase.repository.wallet.proto.CoinWaterBillReq
import com.telvilia.appbase.repository.wallet.proto.CurrencyWaterBillItem

/**
 * Makes the data source of one month of bills; the constructor used picks the currency
 * ([BillListDataSource.coinType]): diamonds, golds, crystals, recharge, sent gifts or received
 * gifts. Each source made is posted to [sourceLiveData] so its load states can be observed.
 */
class BillDataSourceFactory : DataSource.Factory<CoinWaterBillReq, CurrencyWaterBillItem> {
    val monthKey: String
    val onLoadInit: (String) -> Unit
    val coinType: Int
    val sourceLiveData = MutableLiveData<BillListDataSource>()

    /** Diamonds bill. */
    constructor(monthKey: String, onLoadInit: (String) -> Unit, diamonds: Byte) : super() {
        this.monthKey = monthKey
        this.onLoadInit = onLoadInit
        this.coinType = 1
    }

    /** Golds bill. */
    constructor(monthKey: String, onLoadInit: (String) -> Unit, golds: Int) : super() {
        this.monthKey = monthKey
        this.onLoadInit = onLoadInit
        this.coinType = 3
    }

    /** Crystals bill. */
    constructor(monthKey: String, onLoadInit: (String) -> Unit) : super() {
        this.monthKey = monthKey
        this.onLoadInit = onLoadInit
        this.coinType = 0
    }

    /** Recharge bill. */
    constructor(monthKey: String, onLoadInit: (String) -> Unit, recharge: Byte, flag: Boolean) : super() {
        this.monthKey = monthKey
        this.onLoadInit = onLoadInit
        this.coinType = 5
    }

    /** Bill of the gifts sent. */
    constructor(monthKey: String, onLoadInit: (String) -> Unit, sentGifts: Char) : super() {
        this.monthKey = monthKey
        this.onLoadInit = onLoadInit
        this.coinType = 2
    }

    /** Bill of the gifts received. */
    constructor(monthKey: String, onLoadInit: (String) -> Unit, receivedGifts: Short) : super() {
        this.monthKey = monthKey
        this.onLoadInit = onLoadInit
        this.coinType = 4
    }

    override fun create(): DataSource<CoinWaterBillReq, CurrencyWaterBillItem> {
        val source = BillListDataSource(monthKey, onLoadInit, coinType)
        sourceLiveData.postValue(source)
        return source
    }
}
