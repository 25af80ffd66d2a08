/*
 * Fetches the banner URL for a code from WebUrlService. On success with a non-empty URL, it stores
 * the URL in AppPreferences under "web_url_<code>" and stamps "web_url_daily_<code>" with the day
 * it was stored. The request is built inside a lambda passed to b_2.o with IoDispatcher and the
 * tag "getUrlByCode". The resulting ApiResult is returned unchanged whether or not anything was
 * cached.
 */
package app.weburl

import app.net.error.ApiResult

import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.network.ServiceFactory
import app.result.LazyFactory
import scheduler.IoDispatcher
import app.util2.AppPreferences
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.weburl.WebUrlService
import com.telvilia.appbase.repository.weburl.proto.GetWebUrlReq
import com.telvilia.appbase.repository.weburl.proto.GetWebUrlResult
import com.telvilia.net.request.entity.BaseRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object WebUrlFetcher {
    @JvmField
    val webUrlStore: Lazy<WebUrlStore> =
        LazyFactory.create { WebUrlStore() }

    suspend fun fetchWebUrl(code: String): ApiResult<*> {
        val request = BaseRequest(
            GetWebUrlReq(code)
        )
        val result = b_2.o(
            IoDispatcher, "getUrlByCode"
        ) {
            ServiceFactory
                .createService(
                    WebUrlService::class.java
                ).getBannerUrlByBannerCode(request)
        }
        if (result is ApiSuccess) {
            // The cast throws ClassCastException if a success carries data other than
            // GetWebUrlResult.
            val url =
                (result.data as GetWebUrlResult).bannerUrl?.takeUnless { it.isEmpty() }
            if (url != null) {
                checkNotNull(AppPreferences.instance)
                    .putString("web_url_$code", url)
                // The pattern and locale match those WebUrlRepository formats today's date with,
                // so the same-day comparison there lines up.
                val today = SimpleDateFormat(
                    "yyyy_MM_dd",
                    Locale.getDefault()
                ).format(Date())
                checkNotNull(AppPreferences.instance)
                    .putString("web_url_daily_$code", today)
            }
        }
        return result
    }
}
