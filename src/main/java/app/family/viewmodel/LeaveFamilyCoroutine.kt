/*
 * Sends a leave-family request and reports the outcome through a SimpleResultCallback. The request
 * is passed to b_2.o together with Dispatchers.IO and the label "leaveFamily". Success calls
 * onSuccess and logs an analytics event; any other result calls onError(null), shows
 * ErrorHandler's toast and logs. LeaveFamilyCoroutine wraps this function so it can be started
 * with a CoroutineScope, which it ignores.
 */
package app.family.viewmodel

import analytics.Analytics
import com.telvilia.appbase.repository.family.proto.LeaveFamilyReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import family.api.LeaveFamilyCall
import kotlinx.coroutines.Dispatchers
import com.telvilia.net.request.entity.SimpleResultCallback
import app.log.LogUtil
import app.net.error.ApiSuccess

/**
 * 发送离开家族消息。
 */
suspend fun FamilyViewModel.leaveFamilyCoroutine(callback: SimpleResultCallback) {
    val req = BaseRequest(LeaveFamilyReq())
    val res = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "leaveFamily") { LeaveFamilyCall(req).invoke() }

    when (res) {
        is ApiSuccess -> {
            callback.onSuccess()
            Analytics.logEvent("family_leave_success")
        }

        else -> {
            // Unlike joining, onError gets null rather than a code, and every failure gets the
            // generic toast.
            callback.onError(null)
            ErrorHandler.toastResult(res)
            LogUtil.logError("FamilyViewModel", "leaveFamily failed, error: $res")
        }
    }
}

/** The launchable form of [leaveFamilyCoroutine] (the leave-family confirmation starts it). */
class LeaveFamilyCoroutine(
    private val viewModel: FamilyViewModel,
    private val callback: SimpleResultCallback,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(viewModel: FamilyViewModel, callback: SimpleResultCallback, completion: kotlin.coroutines.Continuation<*>?) :
        this(viewModel, callback)

    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) {
        viewModel.leaveFamilyCoroutine(callback)
    }
}
