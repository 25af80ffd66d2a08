/*
 * Sends the check-in request and reports the outcome to the CheckInCallback. A success that the
 * server confirms logs, records the checked-in day count in an analytics event and calls
 * onSuccess. If the server returns false, onError gets null. Any other result is logged, shown as
 * a toast and passed to onError with its code.
 */
package checkin

import app.ui.dispatch3.AnalyticsEvent
import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.picker.CheckInCallback
import app.wallet.request.WalletRepository
import com.telvilia.appbase.repository.wallet.proto.CheckInResult

suspend fun doCheckIn(callback: CheckInCallback) {
    val result = WalletRepository.checkIn()
    if (result is ApiSuccess<*>) {
        val data = result.data as CheckInResult
        if (data.checkInSuccess) {
            LogUtil.info("DailyCheckInViewModel", "doCheckIn success.")

            // The day count is sent as a string under the key "code".
            AnalyticsEvent("check_in_days", 7).apply {
                putString("code", data.checkedInDays.toString()); report()
            }

            callback.onSuccess()
        } else {
            LogUtil.logError(
                "DailyCheckInViewModel",
                "doCheckIn checkIn server return false."
            )
            // A null code tells the callback that the server refused the check-in, as opposed to a
            // failed request.
            callback.onError(null)
        }
    } else {
        ErrorHandler.logError(
            result,
            "DailyCheckInViewModel",
            "checkIn"
        )
        ErrorHandler.toastResult(result)
        // Any result that is not ApiSuccess must be an ErrorResult, or this cast throws.
        callback.onError((result as ErrorResult).code())
    }
}
