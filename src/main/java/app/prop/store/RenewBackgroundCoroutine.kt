/*
 * Renews a user prop at the given discount and reports through the callback. A Failure result is
 * toasted, using its own string resource for code 50052 or 50053 and the generic error handler
 * otherwise, and then passed to onError with its code. Any other non-success result is only logged
 * and reported with a null code.
 */
package app.prop.store

import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.prop2.PropRepository
import app.util2.AppUtils
import com.telvilia.net.request.entity.SimpleResultCallback as BackgroundActionCallback

suspend fun renewBackgroundCoroutine(
    userPropId: Long,
    discount: Int,
    callback: BackgroundActionCallback
) {
    when (val result = PropRepository.renewCustomBackground(userPropId, discount)) {
        is ApiSuccess<*> -> callback.onSuccess()
        is Failure -> {
            when (result.code) {
                50052 -> AppUtils.postShortToastRes(2131886606)
                50053 -> AppUtils.postShortToastRes(2131887015)
                else -> ErrorHandler.toastResult(result)
            }
            callback.onError(result.code)
        }
        else -> {
            LogUtil.warn("BackgroundMineViewModel", "renewCustomBackground failed:$result")
            callback.onError(null)
        }
    }
}
