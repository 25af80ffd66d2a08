/*
 * Sends the login request and publishes every result, success or not, to loginLiveData. On
 * failure, handleLoginResult gets the first chance to consume the error. When it returns true,
 * only a blocked event is logged and nothing is toasted. Otherwise the error is toasted, logged,
 * and reported to analytics.
 */
package app.login.phone

import app.login.LoginRepository
import com.google.common.util.concurrent.BaseMetadataDecoder
import app.net.error.ErrorResult
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.event.Event
import app.log.LogUtil
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import android.view.View
import com.telvilia.appbase.repository.login.data.LoginReq

/**
 * Official login
 */
suspend fun PhoneLoginViewModel.doLogin(req: LoginReq, token: String?, view: View?) {
    val result = LoginRepository.getInstance().login(req, token)
    loginLiveData.value = Event(result)
    if (result !is ApiSuccess) {
        // The cast assumes every non-ApiSuccess result is an ErrorResult; a true return ends the
        // failure path before the toast below.
        if (BaseMetadataDecoder.handleLoginResult(result as ErrorResult, view, req.authType)) {
            Analytics.logEvent("login_been_blocked")
            return
        }
        ErrorHandler.toastResult(result)
        // Only authType 1 and 2 have a failure event; any other type still gets the toast and the
        // error log but no analytics event.
        when (req.authType) {
            1 -> {
                val event = AnalyticsEvent("login_pwd_log_in_failed", 7)
                event.putRequestResult(result)
                Analytics.logEvent(event)
            }

            2 -> {
                val event = AnalyticsEvent("login_sms_code_log_in_failed", 7)
                event.putRequestResult(result)
                Analytics.logEvent(event)
            }
        }
        LogUtil.logError(
            "VgoLogin",
            "login failed, authType: ${req.authType}, error: $result"
        )
    } else {
        LogUtil.debug("VgoLogin", "PhoneLoginViewModel doLogin success:$result. result:$result")
    }
}
