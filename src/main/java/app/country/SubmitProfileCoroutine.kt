/*
 * Submits the registration profile and publishes the outcome as a one-shot Event on
 * downloadResultLive. The pair holds the success flag and, for a Failure result, that failure;
 * other errors carry null. Each outcome also logs analytics events.
 */
package app.country

import app.net.error.ErrorResult
import analytics.Analytics
import component.AppComponentProvider
import app.event.Event
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppPreferences
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.appbase.repository.user.proto.UserInfoModifyReq
import kotlinx.coroutines.delay

internal suspend fun RegProfileViewModel.submitProfileCoroutine(
    isCoolDown: Boolean,
    userInfoModifyReq: UserInfoModifyReq,
    path: String,
) {
    // With isCoolDown set, the request waits 100 ms first.
    if (isCoolDown) {
        delay(100)
    }
    when (val updateUserInfoResult = AppComponentProvider.userRepository().updateUserInfo(userInfoModifyReq,
        true, path)
    ) {
        is ApiSuccess -> {

            // set dialog flag
            if (updateUserInfoResult.data.allowUseInviteId) {
                AppPreferences.instance!!
                    .putBoolean("pending_my_invitations_dialog", true)
            }

            downloadResultLive.postValue(Event(Pair(true, null)))
            Analytics.logEvent("regist_profile_submit_success")
            Analytics.logEvent("regist_profile_submit_suc_high")
            Analytics.logEvent("regist_profile_submit_suc_low")

            when (userInfoModifyReq.gender) {
                2 -> Analytics.logEvent("regist_profile_submit_success_f")
                2 -> Analytics.logEvent("regist_profile_submit_success_m")
                else -> Analytics.logEvent("regist_profile_submit_success_u")
            }
        }
        is Failure -> {
            downloadResultLive.postValue(Event(Pair(false, updateUserInfoResult)))
            val event = AnalyticsEvent("regist_profile_submit_failed", 7)
            event.putResult(
                code = updateUserInfoResult.code,
                msg = updateUserInfoResult.message()
            )
            Analytics.logEvent(event)
        }

        else -> {
            // Results that are neither ApiSuccess nor Failure post no error object, so observers
            // see only false, while the analytics event still gets the error's code and message.
            downloadResultLive.postValue(Event(Pair(false, null)))
            val event = AnalyticsEvent("regist_profile_submit_failed", 7)
            event.putResult((updateUserInfoResult as ErrorResult).code(), updateUserInfoResult.message(), true)
            Analytics.logEvent(event)
        }
    }
}
