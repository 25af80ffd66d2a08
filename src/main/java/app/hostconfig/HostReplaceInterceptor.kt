package app.hostconfig

import app.log.LogUtil
import java.io.IOException
import java.net.URL
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Rewrites request hosts using the replacement host map.
 */
class HostReplaceInterceptor : Interceptor {
    @JvmField
    val replaceMap = mutableMapOf<String, String>()

    @JvmField
    val fetchedHosts = mutableMapOf<String, String>()

    @JvmField
    val configHosts = mutableMapOf<String, String>()

    /**
     * Only http and https URLs are rewritten; any other scheme is returned unchanged.
     */
    fun replaceHost(url: String): String {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return url
        }
        val host = URL(url).host
        // Only the first occurrence, the host itself, is swapped; a path or query containing the
        // same text is left as it is.
        val newUrl = synchronized(this) { replaceMap[host] }?.let { newHost ->
            url.replaceFirst(host, newHost)
        } ?: url
        val str = "replaceWithFastestHost oldUrl: $url, newUrl: $newUrl"
        LogUtil.debug("HttpHostReplaceInterceptor", str)
        return newUrl
    }

    /**
     * Synchronized so that concurrent refreshes cannot interleave between clear and refill, and
     * readers in replaceHost and intercept lock on the same object, so they never see a partly
     * rebuilt map.
     */
    @Synchronized
    fun refreshHostMap() {
        val oldSize = replaceMap.size
        replaceMap.clear()
        replaceMap += fetchedHosts
        // Entries from configHosts are added after fetchedHosts, so they win whenever both contain
        // the same key.
        replaceMap += configHosts
        LogUtil.debug(
            "HttpHostReplaceInterceptor",
            "updateReplaceHostMap, cur size:" + oldSize + ", new size:" + replaceMap.size + ", map:" + replaceMap
        )
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // 1. get the host to use
        val originalHost = request.url.host
        // Hosts without an entry keep their original value, so the request passes through
        // unchanged.
        val newHost = synchronized(this) { replaceMap[originalHost] } ?: originalHost

        // 2. replace in url
        val newUrl = request.url.newBuilder().host(newHost).build()

        // 3. build the new request
        request = request.newBuilder().url(newUrl).build()
        return chain.proceed(request)
    }

    companion object {
        /**
         * Stays null until some caller assigns it, so users must check for null.
         */
        @JvmField
        var instance: HostReplaceInterceptor? = null

        /** The shared interceptor, made on first use. */
        @JvmStatic
        @Synchronized
        fun getInstance(): HostReplaceInterceptor = instance ?: HostReplaceInterceptor().also { instance = it }
    }
}
