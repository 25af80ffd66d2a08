/*
 * Fetches the status for the seat privilege screen and publishes the returned data to
 * pricesLiveData on success. On the first success only, it also logs a dialog-shown analytics
 * event. Any result that is not ApiSuccess goes to the error logger.
 */
package app.jaltarex

import analytics.Analytics
import app.net.error.ApiSuccess
import chatroom.jaltarex.getJaltaRexStatus
import com.facebook.imagepipeline.nativecode.o
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger
import app.ui.dispatch3.AnalyticsEvent

internal suspend fun SeatPrivilegeViewModel.fetchJaltaRexStatus() {
    val request = BaseRequestEmpty()
    when (val result = o(Dispatchers.IO, "getJaltaRexStatus") {
        getJaltaRexStatus(request)
    }) {
        is ApiSuccess -> {
            pricesLiveData.postValue(
                result.data
            )
            // The loaded flag on the view model limits the analytics event to the first successful
            // fetch; later fetches only repost the data.
            if (!loaded) {
                loaded = true
                Analytics.logEvent(
                    AnalyticsEvent(
                        "super_seat_dialog_show",
                        7
                    ).apply {
                        putString(
                            "code",
                            result.data.currentSydatroLevel.toString()
                        )
                    }
                )
            }
        }

        else -> {
            ErrorLogger.logFailure(result, result, "fetchJaltaRexStatus failed: ", "JaltaRexViewModel")
        }
    }
}
