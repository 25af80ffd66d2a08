/*
 * Suspend job that asks the server to take off the prop at a position for a couple and reports the
 * outcome through the MultiTypeCallback. On failure the result is logged, a toast is chosen by
 * error code, and onError receives that same code.
 */
package app.sellarix

import app.net.error.ErrorResult
import app.prop2.TakeOffProp
import app.ui.callbacks.MultiTypeCallback
import app.util2.AppUtils
import com.telvilia.vgo.R
import app.util4.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import app.net.error.ApiSuccess

/**
 * Takes off a prop and reports the outcome to [callback].
 */
class TakeOffPropJob(val position: Int?, val coupleId: Long?, val callback: MultiTypeCallback) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both !! operators throw NullPointerException before any request is made when position or
        // coupleId is null.
        when (val result = TakeOffProp.takeOffProp(position!!, coupleId!!)) {
            is ApiSuccess -> {
                callback.onSuccess()
            }

            else -> {
                ErrorHandler.logError(result, TAG, "takeOffProp")
                // The cast assumes every non-success result is an ErrorResult; any other type
                // throws ClassCastException. Codes 50059 and 50060 share one message.
                when ((result as ErrorResult).code()) {
                    50059, 50060 -> AppUtils.postShortToastRes(R.string.couple_hut_max_check_msg)
                    50435 -> {
                        AppUtils.postShortToastRes(R.string.couple_hut_revert_loyal)
                    }

                    else -> ErrorHandler.toastResult(result)
                }
                callback.onError((result as ErrorResult).code())
            }
        }
    }

    private companion object {
        private const val TAG = "SellaRixViewModel"
    }
}
