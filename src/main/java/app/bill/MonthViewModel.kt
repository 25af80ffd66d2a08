package app.bill

import androidx.lifecycle.MutableLiveData
import app.common.LiveDataFactory
import app.dispatch.AcceptPkFunction
import app.state.FriendUserState

/**
 * Wraps one month's bill list; fromWithdraw selects the data source type passed to
 * BillListDataSource.
 */
class MonthViewModel(
    val monthKey: String,
    val callback: AcceptPkFunction,
    val fromWithdraw: Int
) : LiveDataFactory() {

    val dataSource = MutableLiveData<BillListDataSource>()

    override fun load(): FriendUserState {
        // Types outside 0..4 use the last data source type
        val type = if (fromWithdraw in 0..4) fromWithdraw else 5
        val dataSource = BillListDataSource(monthKey, callback, type)
        // postValue lets load run off the main thread; observers see the new source later, on the
        // main thread.
        this.dataSource.postValue(dataSource)
        return dataSource
    }


}
