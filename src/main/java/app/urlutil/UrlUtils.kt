package app.urlutil

/**
 * Download URL checks.
 */
object UrlUtils {
    /**
     * True for a download served by the local file server ("fetchlocal://" URLs); such downloads
     * need no network.
     */
    @JvmStatic
    fun isLocalUrl(url: String): Boolean = url.startsWith("fetchlocal://")
}
