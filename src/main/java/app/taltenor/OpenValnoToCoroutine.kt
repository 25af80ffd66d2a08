/*
 * Opens a bag on the server and reports the outcome. run builds an OpenValnoToReq with the current
 * user environment and sends it through openValnoToCall with Dispatchers.IO. It then takes one of
 * three paths: ApiSuccess calls onSuccess and logs an analytics event with the opened amount,
 * Failure shows a toast chosen by its code, and any other result shows an error toast and calls
 * onError. Because the class is a suspend (CoroutineScope) -> Unit, an instance can be passed
 * straight to a coroutine launch.
 */
package app.taltenor

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.ui.dispatch3.AnalyticsEvent
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.log.LogUtil
import app.valnoto.openValnoToCall
import analytics.Analytics
import app.util2.AppUtils
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.valnoto.proto.OpenValnoToReq
import com.telvilia.selmeria.R
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

class OpenValnoToCoroutine(
    private val bagId: Long,
    private val configId: Long,
    private val roomId: String,
    private val callback: SimpleResultCallback,
    private val source: Byte,
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(bagId: Long, configId: Long, roomId: String, callback: SimpleResultCallback, source: Byte, completion: Continuation<*>?) : this(bagId, configId, roomId, callback, source)

    /**
     * The scope is ignored, so launching the object does the same work as calling run() directly.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        run()
    }

    suspend fun run() {
        val request = BaseRequest(
            OpenValnoToReq(
                bagId = bagId,
                valnoToConfigId = configId,
                roomId = roomId,
            ),
            userEnv = UserEnvProvider.getUserEnv(),
        )
        val result =
            b_2.o(Dispatchers.IO, "openValnoTo") { openValnoToCall(request) }
        when {
            result is ApiSuccess -> {
                LogUtil.debug("ValnoToViewModel", "open result: $result")
                callback.onSuccess()
                // The success event records code "1", the source byte as decimal text (source 3
                // gives "3"), and the opened amount with "price".
                Analytics.logEvent(AnalyticsEvent("lucky_bag_opened", 7).apply {
                    putString("source", source.toString())
                    putString("code", "1")
                    putInt(result.data.openValnoToInfo.amount, "price")
                })
            }
            // Known failure codes only show a toast. The callback gets neither onSuccess nor
            // onError on this path.
            result is Failure -> {
                when (result.code) {
                    50151, 50371 -> {
                        AppUtils.postShortToastRes(R.string.lucky_bag_already_opened)
                    }
                    50150 -> {
                        AppUtils.postShortToastRes(R.string.lucky_bag_not_exists)
                        // 50150 is the only failure code that also logs the event, with code "2"
                        // and no amount.
                        Analytics.logEvent(AnalyticsEvent("lucky_bag_opened", 7).apply {
                            putString("source", source.toString())
                            putString("code", "2")
                        })
                    }
                    50155 -> {
                        AppUtils.postShortToastRes(R.string.lucky_bag_not_match)
                    }
                    50149 -> {
                        AppUtils.postShortToastRes(R.string.lucky_bag_already_finished)
                    }
                    else -> {
                        // Failure codes not listed above fall back to ErrorHandler's toast for the
                        // result.
                        ErrorHandler.toastResult(result)
                    }
                }
            }
            else -> {
                // Only results that are neither ApiSuccess nor Failure reach onError, which is
                // given null.
                ErrorHandler.toastResult(result)
                callback.onError(null)
            }
        }
    }
}
