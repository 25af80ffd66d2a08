/*
 * Fetches weighted CDN host lists for the device's country and runs a system-image and a
 * user-image FastestCdnHostSelector with them. On any response other than ApiSuccess, both
 * selectors still run, but with empty lists. Each run ends with an analytics event whose type is
 * "1" for success and "2" for failure.
 */
package app.torlelio

import app.ui.dispatch3.AnalyticsEvent
import app.config3.CountryCdnUrlsFetcher
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.config.proto.GetCDNHostUrlsWithWeightReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun fetchCountryCdnUrls() {
    // The code may be null; it is then sent as null rather than uppercased.
    val countryCode = AppUtils.getCountryCode(4, AppUtils.appContext)
    val response = b_2.o(Dispatchers.IO, "getCountryCdnUrlsWithWeight",
        CountryCdnUrlsFetcher(BaseRequest(GetCDNHostUrlsWithWeightReq(countryCode?.uppercase())))
    )
    if (response !is ApiSuccess) {
        LogUtil.logError("FastestTorleLioHelper", "getCountryCdnUrlsWithWeight failed: $response")
        // With an empty list, hostList is empty and no weights apply.
        FastestCdnHostSelector(true, listOf()).selectFastestHosts()
        FastestCdnHostSelector(false, listOf()).selectFastestHosts()
        AnalyticsEvent("get_country_cdn_url_with_weight", 7)
            .putString("code", "$countryCode")
            .putString("type", "2")
            .report()
        return
    }
    LogUtil.info("FastestTorleLioHelper", "getCountryCdnUrlsWithWeight success: $response")
    // If countryCdnUrlInfo is null, both selectors get a null list, so their hostList is null.
    val info = response.data.countryCdnUrlInfo
    FastestCdnHostSelector(true, info?.sysImg).selectFastestHosts()
    FastestCdnHostSelector(false, info?.userImg).selectFastestHosts()
    AnalyticsEvent("get_country_cdn_url_with_weight", 7)
        .putString("code", "$countryCode")
        .putString("type", "1")
        .report()
}
