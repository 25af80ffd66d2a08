package app.websetting

import android.webkit.CookieManager
import app.config.UrlConfig
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.security2.getWebTokenCoroutine
import app.webcache.WebViewWarmupRequest
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.security.proto.GetWebTokenResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the signed-in user's web token in the WebView cookies of the app's web hosts, so the app's
 * web pages open signed in. [tokenUpdateTime] is the time of the last successful sync; setting it to
 * 0 makes the next check fetch a new token.
 */
object WebSettingManager {

    /** A synced token is fetched again after this long. */
    private const val TOKEN_VALID_MILLIS = 30 * 60 * 1000L

    @Volatile
    var tokenUpdateTime: Long = 0L

    /** True while a token check is running. */
    @Volatile
    var isChecking: Boolean = false

    /** Fetches the web token when the last sync is older than [TOKEN_VALID_MILLIS] and writes it to the cookies. */
    suspend fun checkUpdateToken() {
        if (isChecking) return
        if (tokenUpdateTime != 0L && System.currentTimeMillis() - tokenUpdateTime < TOKEN_VALID_MILLIS) return
        isChecking = true
        try {
            val result = b_2.o(Dispatchers.IO, "getWebToken") { getWebTokenCoroutine(BaseRequestEmpty()) }
            if (result is ApiSuccess) {
                val token = (result.data as GetWebTokenResult).webToken
                withContext(Dispatchers.Main) {
                    val cookieManager = CookieManager.getInstance()
                    for (host in UrlConfig.cWebCookieBaseUrl) {
                        cookieManager.setCookie(host, "webToken=$token")
                    }
                    cookieManager.flush()
                }
                tokenUpdateTime = System.currentTimeMillis()
                LogUtil.info("WebSettingManager", "checkUpdateToken success")
            } else {
                LogUtil.warn("WebSettingManager", "checkUpdateToken failed: $result")
            }
        } finally {
            isChecking = false
        }
    }

    /**
     * Readies a web view before its page loads: it takes the request's cache mode and the web
     * hosts' cookies, and the token is brought up to date.
     */
    suspend fun applyWarmup(request: WebViewWarmupRequest) {
        withContext(Dispatchers.Main) {
            val view = request.view
            view.settings.cacheMode = request.mode
            CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
        }
        checkUpdateToken()
    }
}
