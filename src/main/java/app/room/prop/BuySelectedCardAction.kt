package app.room.prop

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import logging.ErrorLogger
import app.log.LogUtil
import app.login.LocalUserRepository
import app.media.layout.TypedHolder
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.item.proto.BuyItemReq
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.net.request.entity.BaseRequest
import report.ChatSchedulerConfig
import app.wallet2.DiaRepository
import app.item.suspend.buyItem
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers

/**
 * Buys the selected card for the local user.
 *
 * If the local user id is null or 0 → toast 2131886552 and return.
 *   Success → callback.onSuccess(), ChatSchedulerConfig.report("1", item), DiaRepository.refresh()
 *   Failure 50183 → toast 2131887681, then callback.handleResult(code)
 *   Other error → ErrorHandler.toastResult(result), callback.handleResult(code)
 */
class BuySelectedCardAction(
    private val item: SysPropItem,
    private val callback: TypedHolder
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(item: SysPropItem, callback: TypedHolder, completion: Continuation<*>?) : this(item, callback)

    override suspend fun invoke(p1: CoroutineScope) {
        invoke()
    }

    /**
     * Unlike sending, this reads the buyer id at call time, so a logged-out state stops before any
     * request.
     */
    suspend operator fun invoke() {
        val uid = LocalUserRepository.getCurrentUid()
        // A null or zero id ends here without touching callback, so the caller gets neither
        // success nor a result code.
        if (uid == null || uid == 0L) {
            LogUtil.logError("StoreViewModel", "doBuySelectedCard local user id is $uid !")
            AppUtils.postShortToastRes(2131886552)
            return
        }
        // The local uid fills the same recipient slot that SendSelectedCardAction fills with
        // another user.
        val request = BaseRequest(BuyItemReq(1L, uid, item.id))
        val result = b_2.o(Dispatchers.IO, "getItemList") {
            buyItem(request)
        }
        when (result) {
            is ApiSuccess<*> -> {
                LogUtil.debug("StoreViewModel", "doBuySelectedCard success")
                callback.onSuccess()
                ChatSchedulerConfig.report("1", item)
                DiaRepository.refresh()
            }
            is Failure -> {
                // Code 50336 has no case here and falls to the generic toast and log, unlike in the send
                // path.
                when (result.code) {
                    50052, 50053, 50182 -> { /* no toast for these codes */ }
                    50183 -> AppUtils.postShortToastRes(2131887681)
                    else -> {
                        ErrorHandler.toastResult(result)
                        ErrorLogger.logFailure(result, result, "doBuySelectedCard failed ", "StoreViewModel")
                    }
                }
                // Reached for every Failure code, including the silent ones, so callback sees each
                // failed purchase.
                callback.onError(result.code)
            }
            else -> {
                ErrorHandler.toastResult(result)
                LogUtil.logError("StoreViewModel", "doBuySelectedCard failed $result")
                callback.onError(result.code())
            }
        }
    }
}
