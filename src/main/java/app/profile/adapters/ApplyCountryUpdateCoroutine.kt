package app.profile.adapters

import app.country2.CountryRepository
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Applies, from the profile editor, to change the user's country to [countryCode]; the change
 * waits out the server's cooling period, so only a failure is shown.
 */
class ApplyCountryUpdateCoroutine(private val countryCode: String?) : suspend (CoroutineScope) -> Unit {
    // The launcher passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(countryCode: String?, completion: Continuation<*>?) : this(countryCode)

    override suspend fun invoke(scope: CoroutineScope) {
        val result = CountryRepository.applyUpdateCountry(countryCode, false)
        if (result is ApiSuccess<*>) {
            LogUtil.info("EditUserProfilerViewModel", "applyUpdateCountry success: $countryCode")
        } else {
            ErrorHandler.toastResult(result)
            LogUtil.warn("EditUserProfilerViewModel", "applyUpdateCountry failed: $result")
        }
    }
}
