/*
 * Resolves the device country code to a country record and posts it through postValue to the view
 * model's _countdown. If the country list is empty, it is loaded from a file first.
 */
package account.bind

import app.log.LogUtil
import app.util2.AppUtils
import app.country2.CountryRepository

/**
 * Looks up the device country and posts it to the view model.
 */
class InitDeviceCountryAction(
    private val viewModel: CaptchaCountdownViewModel
) {
    suspend fun run() {
        if (!CountryRepository.hasCountries()) {
            LogUtil.debug(TAG, "CountryRepository hasn't init")
            CountryRepository.initCountryFromFile(AppUtils.getAppContext())
        }
        // A null country code ends run quietly with no log, unlike the two failure cases below.
        val countryCode = AppUtils.getCountryCode(6, AppUtils.getAppContext())
            ?: return
        // This second check catches a file load that left the repository still empty, so
        // getCountryInfo is never queried against an empty list.
        if (!CountryRepository.hasCountries()) {
            LogUtil.logError(TAG, " initDeviceCountryInfo failed, CountryRepository maybe hasn't init")
            return
        }
        val country = CountryRepository.getCountryInfo(countryCode)
        if (country == null) {
            LogUtil.logError(TAG, msg = "initDeviceCountryInfo failed, country:null")
        } else {
            // postValue is used rather than a direct assignment, so the update can be made from a
            // suspend function that may run off the main thread.
            viewModel._countdown.postValue(country)
        }
    }
    companion object {
        private const val TAG = "ChangeBindInfoViewModel"
    }
}
