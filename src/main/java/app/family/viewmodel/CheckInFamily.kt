/*
 * Sends a family daily check-in request and reports the outcome through a callback. The callback
 * gets the success payload, or null for any non-success result, so callers must treat null as
 * failure. Failure results are also shown to the user through ErrorHandler and written to the
 * error log.
 */
package app.family.viewmodel

import app.net.error.ApiSuccess
import app.net.error.Failure
import listeners.CallbackDispatcher
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.net.request.entity.BaseRequestEmpty
import app.util4.ErrorHandler
import family.api.FamilyDailyActivityCheckInRequest
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil

internal suspend fun checkInFamily(callback: CallbackDispatcher) {
    when (val result = b_2.o(
        Dispatchers.IO,
        "familyCheckIn",
        FamilyDailyActivityCheckInRequest(BaseRequestEmpty(), null)
    )) {
        is ApiSuccess -> {
            LogUtil.debug("FamilyViewModel", "checkIn result: ${result.data}")
            callback.invoke(result.data)
        }
        is Failure -> {
            ErrorHandler.toastResult((result))
            callback.invoke(null)
            LogUtil.error("FamilyViewModel", "checkIn failed $result")
        }
        else -> {
            // Logs the unexpected result under the given tag
            i_2.o(result, result, "checkIn failed ", "FamilyViewModel")
            // Results that are neither ApiSuccess nor Failure end the same way for the caller,
            // with null.
            callback.invoke(null)
        }
    }
}
