/*
 * Buys a system prop with diaNum and propId: it builds a signed BuySysPropReq, runs the request on
 * Dispatchers.IO through b_2.o and routes the ApiResult to the callback. Success refreshes
 * DiaRepository and reports analytics. Failures show a toast except for codes 50052 and 50053, and
 * every failure reaches callback.onError.
 */
package app.room.prop

import app.ui.dispatch3.AnalyticsEvent
import android.os.Bundle

import com.telvilia.appbase.repository.prop.proto.BuySysPropReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.net.request.userenv.UserEnvProvider
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import report.ChatSchedulerConfig
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.sign.RequestSigner
import app.wallet2.DiaRepository

suspend fun buyProp(
    diaNum: Long,
    propId: Int,
    callback: SimpleResultCallback,
    extras: Bundle?,
    flag: Boolean,
) {
    val baseRequest =
        BaseRequest(BuySysPropReq(diaNum, propId), userEnv = UserEnvProvider.getUserEnv())
    // When signing returns null, no request is sent; the synthetic Failure 120002 takes the
    // failure path, toasts and calls onError(120002).
    val headers = RequestSigner.buildSignedParams(baseRequest.request)
    val result: ApiResult<*> = if (headers != null) {
        com.facebook.imagepipeline.nativecode.b_2.o(
            Dispatchers.IO,
            "buyProp"
        ) { app.prop2.buyProp(headers, baseRequest) }
    } else {
        LogUtil.logError(
            "VgoNet",
            "buyProp, makeParamsSecurityHeaders return null"
        )
        Failure(
            120002,
            Throwable("buyProp, makeParamsSecurityHeaders return null")
        )
    }
    if (result is ApiSuccess<*>) {
        callback.onSuccess()
        DiaRepository.refresh()
        val event = AnalyticsEvent("sto_prop_buy_suc", 7)
        event.putAll(extras)
        event.report()
        // Reports 2 for flag true and 1 for false; sendProp reports 3.
        ChatSchedulerConfig.report(propId, if (flag) 2 else 1)
    } else if (result is Failure) {
        val errCode = result.code
        // For example, code 50052 skips the toast but still calls onError(50052), while a null
        // code toasts and calls onError(null).
        if (errCode == null || errCode != 50052 && errCode != 50053) {
            ErrorHandler.toastResult(result)
        }
        callback.onError(result.code)
    } else {
        // Any other ApiResult is logged and surfaces as onError(null).
        com.bumptech.glide.load.engine.i_2.o(
            result,
            result,
            "doBuyProp failed:",
            "StoreViewModel"
        )
        callback.onError(null)
    }
}
