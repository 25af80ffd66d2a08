/*
 * Asks the backend how many months back bills can be queried, and stores that value in the owning
 * BillMaxMonthViewModel's maxMonth.
 */
package app.bills

import app.util4.ErrorHandler
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.wallet.request.billListMaxMonthCall
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.wallet.proto.GetBillListMaxMonthResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers

class BillMaxMonthLoader(val owner: BillMaxMonthViewModel) {

    /**
     * This is a suspend function, so it must be called from a coroutine; it finishes only after
     * the call result has been handled.
     */
    suspend fun load() {
        val result: ApiResult<GetBillListMaxMonthResult> = b_2.o(
            Dispatchers.IO,
            "getBillListMaxMonth",
            { billListMaxMonthCall(BaseRequestEmpty()) }
        )
        if (result is ApiSuccess) {
            // If the field is null, maxMonth keeps its previous value; otherwise the value is
            // narrowed with toInt().
            result.data.maxQueryBillListMonthAgo?.toInt()?.let { month ->
                owner.maxMonth = month
            }
        } else {
            // A failed result leaves maxMonth untouched, and the error is both logged and shown to
            // the user as a toast.
            ErrorHandler.logError(result, "BillsViewModel", "getBillListMaxMonth")
            ErrorHandler.toastResult(result)
        }
    }
}
