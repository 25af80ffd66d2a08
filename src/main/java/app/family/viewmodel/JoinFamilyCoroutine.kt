/*
 * Sends a join request for the view model's familyId and turns the result into toasts, callback
 * calls and state. The request is passed to b_2.o together with Dispatchers.IO and the label
 * "joinFamily". On ApiSuccess it shows a toast, calls callback.onSuccess, posts true to hasApplied
 * and logs an analytics event. Any other result calls callback.onError with res.code() and logs
 * the error. It also shows ErrorHandler's generic toast, unless one of the Failure codes below has
 * already given its own message.
 */
package app.family.viewmodel

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import props.PropsCallback
import com.telvilia.appbase.repository.family.proto.JoinFamilyReq
import com.telvilia.appbase.repository.family.proto.JoinFamilyResult
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import family.api.JoinFamilyCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils

/**
 * 发送加入家族消息。
 */
suspend fun FamilyViewModel.joinFamilyCoroutine(callback: com.telvilia.net.request.entity.SimpleResultCallback) {
    val req = BaseRequest(JoinFamilyReq(familyId))
    val res = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "joinFamily") { JoinFamilyCall(req).invoke() }
    // Set once a specific message has been shown, so the generic error handling is skipped
    var errorHandled = false

    when (res) {
        is ApiSuccess -> {
            AppUtils.postLongToastRes(2131886769)
            callback.onSuccess()
            // hasApplied is set only here, on success; no failure path in this function touches
            // it.
            hasApplied.postValue(true)
            Analytics.logEvent("family_apply_join_success")
        }

        else -> {
            // Only a Failure carries a code to branch on; any other non-success result goes
            // straight to onError and the generic toast below.
            if (res is Failure) {
                when (res.code) {
                    30045 -> {
                        // The data is cast as nullable, so a null result, or a joinStatus outside
                        // 2–5, sets nothing and the generic toast still shows.
                        val joinFamilyResult = res.data as JoinFamilyResult?
                        when (joinFamilyResult?.joinStatus) {
                            2 -> {
                                AppUtils.postLongToast(
                                    String.format(
                                        com.bumptech.glide.load.engine.i_2.j(2131886551, "getString(...)"),
                                        5
                                    )
                                )
                                errorHandled = true
                            }

                            3 -> {
                                AppUtils.postLongToastRes(2131886770)
                                errorHandled = true
                            }

                            4 -> {
                                AppUtils.postLongToastRes(2131886766)
                                errorHandled = true
                            }

                            5 -> {
                                val format = com.bumptech.glide.load.engine.i_2.j(2131886773, "getString(...)")
                                // The !! cannot throw here, because joinStatus could only match 5
                                // if joinFamilyResult?. found a non-null result.
                                val remainTimestamp = joinFamilyResult!!.joinFamilyRemoveLimitRemainTimestamp
                                // Integer division turns the remaining milliseconds into whole
                                // hours and truncates: 5,400,000 ms becomes 5400 s, then 90 min,
                                // then 1 h.
                                val timestamp = remainTimestamp / 1000 / 60 / 60
                                // A positive remainder under an hour would show as 0, so it is
                                // raised to 1: 1,800,000 ms gives 0, which becomes 1. Zero or
                                // negative remainders stay as computed.
                                val time = if (timestamp == 0L && remainTimestamp > 0) 1L
                                else timestamp
                                AppUtils.postLongToast(String.format(format, time))
                                errorHandled = true
                            }
                        }
                    }

                    30047 -> {
                        AppUtils.postShortToastRes(2131886775)
                        errorHandled = true
                    }

                    // These codes start fetchFamilyInfo in viewModelScope without waiting for it,
                    // and they leave errorHandled false, so the generic toast still appears.
                    30107, 30108 -> {
                        viewModelScope.launch {
                            fetchFamilyInfo(this@joinFamilyCoroutine)
                        }
                    }

                    // 30109 only suppresses the generic toast and shows nothing of its own.
                    30109 -> {
                        errorHandled = true
                    }

                    30296 -> {
                        AppUtils.postShortToastRes(2131886768)
                        errorHandled = true
                    }
                }
            }
            // onError runs before any toast, for every non-success result.
            callback.onError(res.code())
            if (!errorHandled) {
                ErrorHandler.toastResult(res)
            }
            LogUtil.logError("FamilyViewModel", "joinFamily failed, error: $res")
        }
    }
}
