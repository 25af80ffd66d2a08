/*
 * Launches a main-dispatcher coroutine that gets a result by calling b_2.o with Dispatchers.IO, a
 * label and a block invoking useSlotCard. An ApiSuccess is reported to the optional callback as
 * success. Any other result is logged, shown as a toast, and its error code is passed to the
 * callback. The confirm-click event is logged in both cases.
 */
package app.relation2

import app.net.error.ErrorResult
import analytics.Analytics
import app.item.suspend.useSlotCard
import com.facebook.imagepipeline.nativecode.b_2
import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Uses a slot expansion card and reports the outcome to [callback]. */
fun useSlotCardAndConfirmSpecialRelation(callback: SimpleResultCallback?) {
    GlobalScope.launch(Dispatchers.Main) {
        val result = b_2.o(Dispatchers.IO, "useSlotCard") { useSlotCard(BaseRequestEmpty()) }
        // Every non-success result is cast to ErrorResult below, so a result of any other type
        // would throw there.
        if (result is ApiSuccess<*>) {
            // A null callback means only the side effects happen.
            callback?.onSuccess()
        } else {
            ErrorHandler.logError(result, "d", "useSlotCardAndConfirmSpecialRelation")
            ErrorHandler.toastResult(result)
            callback?.onError((result as ErrorResult).code())
        }
        // This runs after either branch, so the click is counted whatever the outcome.
        Analytics.logEvent("rel_no_slot_use_expand_card_confirm_click")
    }
}
