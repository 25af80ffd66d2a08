package app.bills

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Shared by the bills screen and its bill pages: how many months back the bill list may be
 * queried.
 */
class BillMaxMonthViewModel : ViewModel() {

    /** Months back the bill list may go; 0 until the server says otherwise. */
    var maxMonth: Int = 0

    /** Asks the server how far back the bill list may go, into [maxMonth]. */
    fun loadMaxBillMonth() {
        viewModelScope.launch { BillMaxMonthLoader(this@BillMaxMonthViewModel).load() }
    }
}
