/*
 * Returns the banner URL for a code, preferring the copy cached in AppPreferences. With nothing
 * cached, it fetches. With a cache stamped today, it returns the cache. Otherwise it refetches and
 * falls back to the stale cache if the fetch fails or yields an empty URL. Fetches go through
 * WebUrlFetcher, which also rewrites the cached URL and its day stamp on success.
 */
package app.weburl

import app.net.error.ApiSuccess
import app.util2.AppPreferences
import com.telvilia.appbase.repository.weburl.proto.GetWebUrlResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object WebUrlRepository {

    suspend fun getCachedBannerUrl(code: String): String? {
        val cached =
            checkNotNull(AppPreferences.instance).getString("web_url_$code")
        if (cached.isNullOrEmpty()) {
            return fetchBannerUrl(code)
        }
        val sdf = SimpleDateFormat("yyyy_MM_dd", Locale.getDefault())
        val today =
            sdf.format(Date())
        val dailyCheck =
            checkNotNull(AppPreferences.instance).getString("web_url_daily_$code")
        // The cached URL is used without refetching only if it was stored today
        if (today == dailyCheck) {
            return cached
        }
        return fetchBannerUrl(code) ?: cached
    }

    suspend fun fetchBannerUrl(code: String): String? {
        val result = WebUrlFetcher.fetchWebUrl(code)
        if (result !is ApiSuccess) {
            return null
        }
        val url =
            (result.data as GetWebUrlResult).bannerUrl?.takeUnless { it.isEmpty() }
        return url
    }
}
