/*
 * Sends the value it was given to SecurityRepository.updatePassword, with null as the first
 * argument, and reports the outcome. Success calls the callback with true. Any other result shows
 * a toast and logs a failure event carrying the result, without calling the callback.
 */
package app.login.phone

import analytics.Analytics
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.security2.SecurityRepository
import app.ui.dispatch3.AnalyticsEvent
import app.userprofile.ProfilerActionCallback
import app.log.LogUtil
import app.util4.ErrorHandler

internal class InitPasswordJob(
    private val phone: String,
    private val callback: ProfilerActionCallback,
) {
    suspend fun run() {
        Analytics.logEvent("regist_init_password")
        LogUtil.info("SecurityRepository", "initPassword")
        when (val result = SecurityRepository.updatePassword(null, phone)) {
            is ApiSuccess<*> -> callback(true)
            else -> {
                ErrorHandler.toastResult(result)
                Analytics.logEvent(
                    AnalyticsEvent("regist_init_password_failed", 7).apply {
                        putRequestResult(result as ApiResult<*>)
                    }
                )
            }
        }
    }
}
