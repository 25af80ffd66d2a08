/*
 * Sends a prop item to another user by issuing the same buy request used for one's own purchase,
 * with [uid] as the request's user. The call goes to b_2.o with Dispatchers.IO, and the result is
 * then turned into toasts, logs and exactly one [callback] call on every path.
 */
package app.room.prop

import logging.ErrorLogger
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.item.proto.BuyItemReq
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import report.ChatSchedulerConfig
import app.wallet2.DiaRepository
import app.item.suspend.buyItem
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers

/**
 * Sends the selected card to [uid] by buying it for that user.
 *
 *   Success → toast 2131886510, callback.onSuccess(), ChatSchedulerConfig.report("2", item), DiaRepository.refresh()
 *   Failure 50183 → toast 2131887681, Failure 50336 → toast 2131886552, then callback.onError(code)
 *   Other error → ErrorHandler.toastResult(result), callback.onError(code)
 */
class SendSelectedCardAction(
    private val uid: Long,
    private val item: SysPropItem,
    private val callback: SimpleResultCallback
) {
    suspend operator fun invoke() {
        val request = BaseRequest(BuyItemReq(1L, uid, item.id))
        val result = b_2.o(Dispatchers.IO, "getItemList") {
            buyItem(request)
        }
        when (result) {
            is ApiSuccess<*> -> {
                LogUtil.debug("StoreViewModel", "doSendSelectedCard success")
                // On success the toast is posted before the callback.
                AppUtils.postShortToastRes(2131886510)
                callback.onSuccess()
                // The report and the refresh run after onSuccess, so an exception thrown from the
                // callback skips both.
                ChatSchedulerConfig.report("2", item)
                DiaRepository.refresh()
            }
            is Failure -> {
                // Codes 50052, 50053 and 50182 show no toast and are not logged, but still reach
                // callback.onError below.
                when (result.code) {
                    50052, 50053, 50182 -> { /* no toast for these codes */ }
                    50183 -> AppUtils.postShortToastRes(2131887681)
                    // This uses the same toast resource that the buy path shows when no local user
                    // id is present.
                    50336 -> AppUtils.postShortToastRes(2131886552)
                    else -> {
                        ErrorHandler.toastResult(result)
                        ErrorLogger.logFailure(result, result, "doSendSelectedCard failed ", "StoreViewModel")
                    }
                }
                callback.onError(result.code)
            }
            else -> {
                // Here the result is logged through LogUtil, while the Failure branch logs through
                // ErrorLogger; the code comes from the result's code() method.
                ErrorHandler.toastResult(result)
                LogUtil.logError("StoreViewModel", "doSendSelectedCard failed $result")
                callback.onError(result.code())
            }
        }
    }
}
