/*
 * Sets the saved country from the device's country code, first loading the country table from a
 * bundled file when the repository is empty. The code is accepted only if the repository knows it.
 * It is then posted as the saved country and pushed into the recent list through
 * updateRecentCountries.
 */
package app.country

import app.country2.CountryRepository
import app.log.LogUtil
import app.util2.AppUtils

internal suspend fun RegProfileViewModel.initDeviceCountryCoroutine() {
    if (!CountryRepository.hasCountries()) {
        LogUtil.debug("VgoLogin", "[RegProfilerViewModel] CountryRepository hasn't init")
        CountryRepository.initCountryFromFile(AppUtils.appContext)
    }
    AppUtils.getCountryCode(6, AppUtils.appContext)?.let { regionCodeRaw ->
        if (!CountryRepository.hasCountries()) {
            LogUtil.logError("VgoLogin", "[RegProfilerViewModel] initDeviceCountryInfo failed, CountryRepository maybe hasn't init")
            return
        }
        // is valid country code?
        CountryRepository.getCountryInfo(regionCodeRaw)
            ?.let { country ->
                LogUtil.debug("RegProfilerViewModel", "deviceCountryInfo: ${country.countryCode}")
                picSavedLive.postValue(country)

                updateRecentCountries(country)
            } ?: LogUtil.logError("VgoLogin", "[RegProfilerViewModel] initDeviceCountryInfo failed, country:null")
    }
}
