/*
 * Serves one of two roles, chosen by the constructor mode, and the other role's fields stay null.
 * In mode 1 it runs a group of animators in items: resume applies pageStartTime as duration, the
 * interpolator and the proxy listener, then starts them, and pause cancels them. In any other mode
 * it classifies WebView requests and keeps per-URL queues of pending requests. finish closes the
 * oldest entry for a URL and abortPending closes all remaining ones, each writing one END log
 * line. Calling a method of the other mode throws NullPointerException through the !! on its null
 * fields.
 */
package app.webcache

import android.net.Uri
import android.os.Build
import android.view.animation.Interpolator
import android.webkit.WebResourceRequest
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import androidx.core.view.ViewPropertyAnimatorCompat
import app.log.LogUtil
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicInteger

// Mode 1 sets up the animator fields; any other mode sets up the request tracking fields.
class ResourceTracker(mode: Int) {

    val lock: Any?
    var counter: AtomicInteger? = null
    /**
     * Keys are URLs passed through stripFragment, and each queue holds entries oldest first.
     */
    val pending: LinkedHashMap<String, ArrayDeque<PendingRequest>>?
    val items: ArrayList<ViewPropertyAnimatorCompat>?
    val proxyListener: ViewPropertyAnimatorListenerAdapter?
    var listener: Any? = null

    /**
     * Only isMainFrame below API 24 and each log line read it.
     */
    var pageUrl: String? = null
    var interpolator: Interpolator? = null
    /**
     * In request mode this is the baseline for sincePageStartMs. In mode 1 it starts at -1 and
     * resume uses it as the animator duration only once it is >= 0.
     */
    var pageStartTime: Long = 0L

    // Set while the animators run; cleared again by pause().
    var paused = false

    init {
        when (mode) {
            1 -> {
                pageStartTime = -1L
                proxyListener = ProxyListener(this)
                items = ArrayList()
                lock = null
                pending = null
            }
            else -> {
                lock = Any()
                counter = AtomicInteger(0)
                pending = LinkedHashMap()
                items = null
                proxyListener = null
            }
        }
    }

    /**
     * Below API 24 only an exact string match with pageUrl counts, so a null pageUrl or a
     * differing fragment gives false.
     */
    fun isMainFrame(request: WebResourceRequest): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) request.isForMainFrame
        else pageUrl != null && request.url.toString() == pageUrl

    /**
     * The checks run in a fixed order, so the main frame wins over every other rule. For example,
     * a POST to "/a.js" is JS because the extension checks run before the method check.
     */
    fun classify(request: WebResourceRequest): ResourceType {
        if (isMainFrame(request)) return ResourceType.DOCUMENT
        val url = request.url.toString().lowercase()
        val path = request.url.path?.lowercase() ?: ""
        // The ".css&" match also catches a query value, e.g. "/load?f=a.css&x=1" has path "/load"
        // but is still CSS.
        if (path.endsWith(".css") || url.contains(".css?") || url.contains(".css&") ) return ResourceType.CSS
        if (path.endsWith(".js") || url.contains(".js?") || url.contains(".js&")) return ResourceType.JS
        if (path.endsWith(".mjs") || url.contains(".mjs?")) return ResourceType.JS
        val method = request.method.uppercase()
        if (method == "GET" || method == "HEAD") {
            val headers = request.requestHeaders
            val accept = headers["Accept"]?.lowercase() ?: ""
            val xRequestedWith = headers["X-Requested-With"] ?: ""
            val looksLikeApi = accept.contains("application/json") || xRequestedWith == "XMLHttpRequest"
            if (looksLikeApi) return ResourceType.API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val fetchDest = headers["Sec-Fetch-Dest"]?.lowercase() ?: ""
                val fetchMode = headers["Sec-Fetch-Mode"]?.lowercase() ?: ""
                // An empty destination with cors or same-origin mode is how the browser tags a
                // script's own fetch or XHR.
                if (fetchDest == "empty" && (fetchMode == "cors" || fetchMode == "same-origin")) return ResourceType.API
            }
            if (path.contains("/api/") || path.contains("/api.") || url.contains("/api/") || url.contains("/graphql")) return ResourceType.API
            return ResourceType.OTHER
        }
        // Any method other than GET or HEAD, e.g. POST or PUT, counts as API.
        return ResourceType.API
    }

    /**
     * Repeated requests to one URL are closed first in, first out. A URL with no queue is ignored.
     */
    fun finish(url: String, status: String, errorCode: String?, errorMsg: String?, trigger: String) {
        val key = stripFragment(url)
        val queue = pending!![key] ?: return
        if (queue.isEmpty()) return
        val entry = queue.removeFirst()
        // Dropping the empty queue keeps abortPending's isEmpty shortcut accurate.
        if (queue.isEmpty()) pending.remove(key)
        val duration = System.currentTimeMillis() - entry.startTimeMs
        // This uses the current pageStartTime, so a page start set after the request began makes
        // the value negative.
        val sincePageStart = entry.startTimeMs - pageStartTime
        val extra = buildString {
            append("status=$status")
            append(" trigger=$trigger")
            errorCode?.let { append(" errorCode=$it") }
            // A 120-character message is logged as its first 80 characters followed by "...".
            errorMsg?.let { append(" errorMsg=${if (it.length <= 80) it else it.take(80) + "..."}") }
        }
        logEvent("END", entry.type, entry.id, entry.url, entry.method, duration, sincePageStart, extra)
    }

    /**
     * The map is cleared before logging, and every orphan shares one end time. They are logged in
     * key insertion order.
     */
    fun abortPending(reason: String) {
        if (pending!!.isEmpty()) return
        val now = System.currentTimeMillis()
        val orphaned = pending.values.flatten()
        pending.clear()
        for (entry in orphaned) {
            val duration = now - entry.startTimeMs
            val sincePageStart = entry.startTimeMs - pageStartTime
            val extra = "status=INCOMPLETE reason=$reason"
            logEvent("END", entry.type, entry.id, entry.url, entry.method, duration, sincePageStart, extra)
        }
    }

    fun logEvent(prefix: String, type: ResourceType, id: Int, url: String, method: String, durationMs: Long, sincePageStartMs: Long, extra: String) {
        val durationStr = "[$prefix] page=$pageUrl type=${type.label} id=$id url=$url method=$method durationMs=$durationMs sincePageStartMs=$sincePageStartMs $extra"
        LogUtil.info("VgoWebView", "[Resource] $durationStr")
    }

    /**
     * This only acts after resume has set the flag.
     */
    fun pause() {
        if (!paused) return
        items!!.forEach { it.cancel() }
        paused = false
    }
    /**
     * Each animator gets the same duration, interpolator and proxy, so the ProxyListener count
     * lines up with items.size.
     */
    fun resume() {
        if (paused) return
        with(items!!) {
            forEach {
                if (pageStartTime >= 0) it.setDuration(pageStartTime)
                interpolator?.let { value ->
                    it.setInterpolator(value)
                }
                if (listener != null) it.setListener(proxyListener)
                it.start()
            }
        }
        paused = true
    }

    companion object {
        @JvmStatic
        fun stripFragment(url: String): String {
            // Any exception from parsing or rebuilding falls back to the unchanged url as the key.
            return try { Uri.parse(url).buildUpon().fragment("").build().toString() } catch (e: Exception) { url }
        }
    }

    /**
     * Mode 1's listener on every animator of [items]: the set's [listener] hears the first start
     * and, once every animator has ended, the end; the set is then no longer running.
     */
    private class ProxyListener(private val tracker: ResourceTracker) : ViewPropertyAnimatorListenerAdapter() {
        /**
         * This flag makes sure only the first animator's start is forwarded.
         */
        private var started = false
        private var ended = 0

        override fun onAnimationStart(view: android.view.View) {
            if (started) return
            started = true
            (tracker.listener as? androidx.core.view.ViewPropertyAnimatorListener)?.onAnimationStart(view)
        }

        /**
         * With three animators, only the third end is forwarded. The counter and flag are then
         * reset so the next resume starts a fresh round.
         */
        override fun onAnimationEnd(view: android.view.View) {
            ended++
            if (ended == tracker.items?.size) {
                (tracker.listener as? androidx.core.view.ViewPropertyAnimatorListener)?.onAnimationEnd(view)
                ended = 0
                started = false
                // Clearing the flag here lets resume start the set again and makes pause a no-op
                // once all have ended.
                tracker.paused = false
            }
        }
    }
}
