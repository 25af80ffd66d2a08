/*
 * Handles the OK buttons of the dialogs shown by StoreActionCallback. The purchase runs in the
 * view model's coroutine scope and reports back through buyResultEvent, toasts and setLoading.
 */
package payment.store

import androidx.lifecycle.viewModelScope
import app.util4.ErrorHandler
import app.event.Event
import app.log.LogUtil
import app.misc2.AppHub
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.prop2.PropApi
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.prop.proto.BuyStoreUniqueIdReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Type 0 buys the selected unique id, any other type opens the wallet.
class StoreDialogAction(
    val sheet: PayFromAccountBottomSheet,
    val type: Int,
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                sheet.getPayViewModel().apply {
                    viewModelScope.launch {
                        // Without a selected item the coroutine ends before any request.
                        val uniqueId = selectedItem.value?.uniqueId ?: return@launch
                        val request = BaseRequest(BuyStoreUniqueIdReq(uniqueId))
                        // Passed Dispatchers.IO and the label buyStoreUniqueId. The result is then
                        // matched as ApiSuccess, Failure or anything else.
                        val result = b_2.o(Dispatchers.IO, "buyStoreUniqueId") {
                            PropApi.buyStoreUniqueId(request)
                        }
                        when (result) {
                            is ApiSuccess<*> -> {
                                // Only a true success flag posts Event(true), toasts success and
                                // clears loading. A false flag does none of these.
                                if ((result.data as BooleanResult).success) {
                                    buyResultEvent.postValue(Event(true))
                                    AppUtils.postShortToastRes(R.string.prop_buy_success)
                                    setLoading(false)
                                }
                            }
                            is Failure -> {
                                // Code 30092 posts Event(false) with the buy-failed toast, and any
                                // other code goes to ErrorHandler and the log. Loading is cleared
                                // either way.
                                if (result.code != 30092) {
                                    ErrorHandler.toastResult(result)
                                    LogUtil.logError("PayFromAccountBottomViewModel", "buyStoreUniqueId failed $result")
                                } else {
                                    buyResultEvent.postValue(Event(false))
                                    AppUtils.postShortToastRes(R.string.prop_buy_failed)
                                }

                                setLoading(false)
                            }
                            else -> {
                                // Any other result type is toasted, logged and clears loading.
                                ErrorHandler.toastResult(result)
                                LogUtil.logError("PayFromAccountBottomViewModel", "buyStoreUniqueId failed $result")
                                setLoading(false)
                            }
                        }
                    }
                }
            }
            else -> {
                // requireActivity throws if the sheet is detached when OK is pressed.
                AppHub.openWallet(0, sheet.requireActivity())
            }
        }
    }
}
