/*
 * Sends a system prop from senderId to receiverId using a signed BuySysPropToSendReq. The call
 * runs on Dispatchers.IO through b_2.o, following the same flow as buyProp. Success posts the
 * send_success toast before the callback, refreshes DiaRepository, reports the "sto_prop_buy_suc"
 * event and reports type 3 to ChatSchedulerConfig. On failure, code 50336 toasts
 * R.string.tab_welcome instead of the generic error.
 */
package app.room.prop

import app.ui.dispatch3.AnalyticsEvent
import android.os.Bundle

import com.telvilia.appbase.repository.prop.proto.BuySysPropToSendReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.net.request.userenv.UserEnvProvider
import com.telvilia.vgo.R
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import report.ChatSchedulerConfig
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.sign.RequestSigner
import app.util2.AppUtils
import app.wallet2.DiaRepository

suspend fun sendProp(
    senderId: Long,
    receiverId: Long,
    propId: Int,
    callback: SimpleResultCallback,
    extras: Bundle?,
) {
    val baseRequest =
        BaseRequest(
            BuySysPropToSendReq(senderId, receiverId, propId),
            userEnv = UserEnvProvider.getUserEnv()
        )
    // A null signature skips the network call and falls through to Failure 120002, which toasts
    // generically and calls onError(120002).
    val headers = RequestSigner.buildSignedParams(baseRequest.request)
    val result: ApiResult<*> = if (headers != null) {
        com.facebook.imagepipeline.nativecode.b_2.o(
            Dispatchers.IO,
            "sendProp"
        ) { app.prop2.sendProp(headers, baseRequest) }
    } else {
        LogUtil.logError(
            "VgoNet",
            "sendProp, makeParamsSecurityHeaders return null"
        )
        Failure(
            120002,
            Throwable("sendProp, makeParamsSecurityHeaders return null")
        )
    }
    if (result is ApiSuccess<*>) {
        AppUtils.postShortToastRes(R.string.send_success)
        callback.onSuccess()
        DiaRepository.refresh()
        val event = AnalyticsEvent("sto_prop_buy_suc", 7)
        event.putAll(extras)
        event.report()
        ChatSchedulerConfig.report(propId, 3)
    } else if (result is Failure) {
        val errCode = result.code
        // For example, 50336 passes the outer check, fails the inner one and shows tab_welcome;
        // 50052 or 50053 shows no toast; both still call onError with their code.
        if (errCode == null || errCode != 50052 && errCode != 50053) {
            if (errCode == null || errCode != 50336) {
                ErrorHandler.toastResult(result)
            } else {
                AppUtils.postShortToastRes(R.string.tab_welcome)
            }
        }
        callback.onError(result.code)
    } else {
        // A result that is neither success nor Failure is logged under "StoreViewModel" and
        // reported as onError(null).
        com.bumptech.glide.load.engine.i_2.o(
            result,
            result,
            "doSendProp failed:",
            "StoreViewModel"
        )
        callback.onError(null)
    }
}
