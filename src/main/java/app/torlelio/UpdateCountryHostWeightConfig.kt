/*
 * Downloads country-specific host urls with weights and saves them as JSON under the preference
 * key that FastestApiHostSelector reads.
 */
package app.torlelio

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.config3.CountryHostUrlsFetcher
import app.net.error.ApiSuccess
import app.util2.AppPreferences
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.google.gson.Gson
import com.telvilia.appbase.environment.torlelio.CountryHostWeightConfig
import com.telvilia.appbase.repository.config.proto.GetCountryHostUrlsReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

suspend fun CoroutineScope.updateCountryHostWeightConfig() {
    val countryCode = AppUtils.getCountryCode(4, AppUtils.appContext)
    // Without a country code nothing is requested, and the stored config is left unchanged.
    if (!countryCode.isNullOrBlank()) { //国家代码 不为空
        val response = b_2.o(Dispatchers.IO, "getCountryHostUrlsWithWeight",
            CountryHostUrlsFetcher(BaseRequest(GetCountryHostUrlsReq(countryCode.uppercase())))
        )
        if (response is ApiSuccess) {
            // The lock is taken on the receiver CoroutineScope.
            synchronized(this) {
                // This filter only decides whether any entry has a non-blank url and a non-zero
                // weight. The full unfiltered list is what gets saved.
                response.data.countryHostUrlInfos?.filter {
                    !it.url.isNullOrBlank() && it.weight != 0L
                }.takeUnless { it.isNullOrEmpty() }?.let {
                    CountryHostWeightConfig(
                        countryCode = countryCode.uppercase(),
                        countryHostUrlInfos = response.data.countryHostUrlInfos
                    ).let {
                        AppPreferences.instance!!.putString("key_country_host_weight_json", Gson().toJson(it))
                    }
                } ?: AppPreferences.instance!!.putString("key_country_host_weight_json", "")
            }
        } else {
            // On a failed request, the previously stored config stays in place.
            a_2.s(response, "updateConfig. getConfig from net failed: ", "FastestTorleLioHelper")
        }
    }
}
