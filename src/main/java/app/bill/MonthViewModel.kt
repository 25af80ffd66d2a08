/*
 * Acts as a paging DataSource factory for one month's bill list: each create() builds a fresh
 * BillListDataSource and also publishes it, so holders of the factory can observe the newest
 * instance.
 */
package app.bill

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.dispatch.AcceptPkFunction
import com.telvilia.appbase.repository.wallet.proto.CoinWaterBillReq
import com.telvilia.appbase.repository.wallet.proto.CurrencyWaterBillItem

class MonthViewModel(
    val monthKey: String,
    val callback: AcceptPkFunction,
    val fromWithdraw: Int
) : DataSource.Factory<CoinWaterBillReq, CurrencyWaterBillItem>() {

    /**
     * Holds the last created source; postValue lets create() run off the main thread, and
     * observers receive the value later on the main thread.
     */
    val dataSource = MutableLiveData<BillListDataSource>()

    override fun create(): DataSource<CoinWaterBillReq, CurrencyWaterBillItem> {
        // Types outside 0..4 use the last data source type
        val type = if (fromWithdraw in 0..4) fromWithdraw else 5
        val dataSource = BillListDataSource(monthKey, callback, type)
        this.dataSource.postValue(dataSource)
        return dataSource
    }


}
