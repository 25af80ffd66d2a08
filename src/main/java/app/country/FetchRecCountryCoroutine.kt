/*
 * Loads the recommended country list for registration and publishes it to the view model's live
 * data. The request carries a trace package and the install channel. On success, the invited
 * country, if there is one, becomes the selected country, and a recent list is built from the
 * saved country and the returned countries. Failures are only logged.
 */
package app.country

import analytics.Analytics
import logging.ErrorLogger
import app.appsflyer.AppsFlyerHelper as AppState
import app.country2.CountryRepository
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.trace.EventName
import app.trace.UserBehaviorTrace
import com.telvilia.appbase.repository.country.model.CountryInfo

internal suspend fun RegProfileViewModel.fetchRecCountryCoroutine() {
    val baseRequestEmpty = UserBehaviorTrace.buildUploadPackage(EventName.GetRecommendCountryList)
    val channel: String? = AppState.channel
    when (val result =
        CountryRepository.getRecommendCountryList(channel, baseRequestEmpty)) {
        is ApiSuccess -> {

            // invitingCountry
            var invitingCountryInfo: CountryInfo? = null
            // When the response has no invited country, invitingCountryInfo stays null, and that
            // also keeps the saved country out of the list built below.
            result.data.invitedCountry?.let { invitedCountry ->
                invitingCountryInfo = invitedCountry.convertToCountryInfo()
                invitingCountryInfo?.let {
                    selectedCountryLive.postValue(it)
                    LogUtil.debug("RegProfilerViewModel", "invitingCountry:${it.countryCode}")
                    Analytics.logEvent("regist_get_inviting_country")
                }
            }

            // recent country list
            val countryList = mutableListOf<CountryInfo>()

            // saved country first, if there is an inviting country and it differs from it
            picSaved.value?.let { countrySaved ->
                invitingCountryInfo?.let { invitingCountry ->
                    if (countrySaved.countryCode != invitingCountry.countryCode) {
                        countryList.add(countrySaved)
                    }
                }
            }

            // Returned countries with the saved country's code are dropped. So with saved US,
            // inviting BR and returned US, IN the list is [US, IN], and with no inviting country
            // it is [IN].
            if (!result.data.countries.isNullOrEmpty()) {
                countryList.addAll(result.data.countries!!.map {
                    it.convertToCountryInfo()
                }.filter {
                    it.countryCode != picSaved.value?.countryCode
                })

            }

            // postValue is used, so this can run off the main thread.
            recentCountriesLive.postValue(countryList)


            LogUtil.debug("RegProfilerViewModel", "fetchRecCountry success $result")
        }

        else -> {
            ErrorLogger.logFailure(result, result, "fetchRecCountry failed ", "RegProfilerViewModel")
        }
    }
}
