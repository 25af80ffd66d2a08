/*
 * Runs the account check for a phone number and reports it through the view model: the check event
 * is logged for every result, a success stores its data in checkAccountResult and posts it to
 * accountCheckedLive, and any other result goes to accountFailedLive with an error log and a
 * failure event carrying the request result.
 */
package app.login.phone

import app.login.LoginRepository
import app.net.error.ApiSuccess
import app.event.Event
import app.log.LogUtil
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent

/**
 * Execute account check
 */
suspend fun PhoneLoginViewModel.checkAccount(phone: String) =
    LoginRepository.getInstance().checkAccount(phone).run {
        Analytics.logEvent("login_phone_account_check")
        when (this) {
            is ApiSuccess -> {
                checkAccountResult = data
                // A success with null data still clears checkAccountResult to null but posts
                // nothing, so observers of accountCheckedLive do not hear about it.
                data?.let { accountCheckedLive.postValue(Event(it)) }
            }

            else -> {
                accountFailedLive.postValue(Event(this))
                LogUtil.logError("VgoLogin", "[PhoneLoginViewModel] check account:$this")
                val event = AnalyticsEvent("login_phone_account_check_failed", 7)
                event.putRequestResult(this)
                Analytics.logEvent(event)
            }
        }
    }
