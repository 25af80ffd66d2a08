/*
 * Holds the country picker's observable state and starts picture downloads. downloadPic logs an
 * analytics event, then sends an OkHttp GET for the URL through the Firebase Performance wrapper.
 * It hands over a DownloadPicCallback built from the start time, this view model and the caller's
 * callback. updateRecentCountries moves a newly picked country to the front of the recent list.
 */
package app.country

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.Analytics
import app.dispatch3.MultiActionHolder
import app.log.LogUtil
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.telvilia.appbase.repository.country.model.CountryInfo
import okhttp3.OkHttpClient
import okhttp3.Request

class CountryPickerViewModel : ViewModel() {
    private val downloadResultLive = MutableLiveData<Any?>()
    val downloadResult: LiveData<Any?> get() = downloadResultLive

    private val downloadProgressLive = MutableLiveData<Any?>()
    val downloadProgress: LiveData<Any?> get() = downloadProgressLive

    private val picSavedLive = MutableLiveData<Any?>()
    val picSaved: LiveData<Any?> get() = picSavedLive
    private val recentCountriesLive = MutableLiveData<List<CountryInfo>>()
    val recentCountries: LiveData<List<CountryInfo>> get() = recentCountriesLive
    private val selectedCountryLive = MutableLiveData<CountryInfo>()
    val selectedCountry: LiveData<CountryInfo> get() = selectedCountryLive



    var shouldRefresh: Boolean = true

    fun downloadPic(url: String, callback: (String?) -> Unit) {
        // Captured before the request is sent, so the callback gets the moment the download began.
        val startTime = System.currentTimeMillis()
        Analytics.logEvent("regist_prof_fb_download_pic")
        val downloadCallback = DownloadPicCallback(startTime, this, callback)

        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()
        LogUtil.debug("HttpUtils", "start download file, downloadUrl: $url")
        // The call is sent asynchronously, so this method returns before any result arrives.
        FirebasePerfOkHttpClient.enqueue(
            client.newCall(request), MultiActionHolder(url, 25, downloadCallback)
        )
    }

    fun updateRecentCountries(selected: CountryInfo) {
        val current = selectedCountry.value
        // Nothing changes while no country is selected or the same code is picked again. Example:
        // recents [B, C, A], current B, picking A gives [A, B, C], since the old A entry is
        // filtered out.
        if (current != null && current.countryCode != selected.countryCode) {
            val newList = ArrayList<CountryInfo>()
            newList.add(selected)
            newList.addAll(recentCountriesLive.value?.filter { it.countryCode != selected.countryCode } ?: emptyList())
            recentCountriesLive.postValue(newList)
        }
    }

}
