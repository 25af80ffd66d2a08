/*
 * Asks the server for a list of pending analytics records and reports each one as an analytics
 * event, copying its string, long and double parameters into the event before sending it. The
 * network call is made with Dispatchers.IO. A successful response's data is read as
 * GetReportFirebaseDataResult, a Failure is logged as a warning, and any other result goes to a
 * separate logging path. The class is itself a suspend function of a CoroutineScope, so it can be
 * passed straight to a coroutine builder.
 */
package app.analytics

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.os.Bundle
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.user.proto.GetReportFirebaseDataResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import app.selrilio.SelriLioDispatcher
import component.AppComponentProvider
import app.ui.dispatch3.AnalyticsEvent
import kotlinx.coroutines.Dispatchers
import app.user.actions.reportFirebaseDataCall

class ReportFirebaseDataCoroutine() : suspend (CoroutineScope) -> Unit {
    // The launch form passes a compiled suspend lambda's arity and completion slot; neither is used.
    constructor(arity: Int, completion: Continuation<*>?) : this()

    /**
     * The scope is ignored; all the work happens in the no-argument invoke.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        invoke()
    }

    suspend fun invoke() {
        AppComponentProvider.userRepository()
        val empty = BaseRequestEmpty()
        val result = com.facebook.imagepipeline.nativecode.b_2.o(
            Dispatchers.IO, "getReportFirebaseData", { reportFirebaseDataCall(empty) }
        )
        if (result is ApiSuccess<*>) {
            i_2.p(result, "checkToLogEvent success: ", "AnalyticHelper")

            // A success whose data is not a GetReportFirebaseDataResult throws ClassCastException
            // here.
            val response = result.data as GetReportFirebaseDataResult

            // 上报给Firebase
            response.reportFirebaseDataList?.forEach { item ->
                val event = AnalyticsEvent(item.eventName ?: "", 7)
                item.stringParamMap?.forEach {
                    event.putString(it.key, it.value)
                }
                item.longParamMap?.forEach {
                    event.putLong(it.value, it.key)
                }
                item.doubleParamMap?.forEach {
                    (event.bundle as Bundle).putDouble(it.key, it.value)
                }
                event.report()
            }
        } else if (result is Failure) {
            LogUtil.warn("AnalyticHelper", "checkToLogEvent failed: $result")
        } else {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.s(result, "checkToLogEvent failed: ", "AnalyticHelper")
        }
    }
}
