/*
 * Looks up the device's country code and posts the matching country info to the view model's
 * deviceCountryInfo. If the country repository is empty, it is first loaded from a file.
 */
package app.account.viewmodel

import app.country2.CountryRepository
import app.log.LogUtil
import app.util2.AppUtils

internal class DeviceCountryInitializer(val viewModel: AccountManageViewModel) {
    fun initDeviceCountry() {
        if (!CountryRepository.hasCountries()) {
            LogUtil.warn("AccountManageViewModel", "CountryRepository hasn't init")
            CountryRepository.initCountryFromFile(AppUtils.appContext)
        }

        val countryCode = AppUtils.getCountryCode(6, AppUtils.appContext)
        if (countryCode != null) {
            // The repository is checked again because the file load may still leave it empty. A
            // null country code, an empty repository or an unknown code all end without posting
            // anything.
            if (!CountryRepository.hasCountries()) {
                LogUtil.error("AccountManageViewModel", " initDeviceCountryInfo failed, CountryRepository maybe hasn't init")
                return
            }
            val countryInfo = CountryRepository.getCountryInfo(countryCode)
            if (countryInfo != null) {
                viewModel.deviceCountryInfo.postValue(countryInfo)
                return
            }
            LogUtil.error("AccountManageViewModel", "initDeviceCountryInfo failed, country:" + null)
        }
    }
}
