package app.webcache

import android.graphics.Color
import com.telvilia.vgo.R
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.media3.container.k_2
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.deeplink.DeepLinkHelper
import app.chatroom2.ForegroundStopper
import app.log.LogUtil
import mp4player.Mp4DialogFragment as Mp4PlayerDialog
import app.prop.recycler.ActionInvoker
import app.room.seat2.ViewActionHandler
import androidx.core.os.bundleOf
import app.ui.base.BaseActivity
import app.ui.dispatch2.EventDispatcher
import app.ui2.AppInitCoroutine
import app.ui2.PhotoPickTask
import app.room.binding.FriendItemBinding as UploadImageCallback
import app.webgame.offline.OfflinePackageManager
import app.webview.util.AppHelper
import app.webview.util.WebViewPackageHelper
import com.telvilia.selmeria.module.room.component.share.NorreLorToFriendsDialog
import com.telvilia.widget.widget.web.BaseWebView
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.ArrayDeque
import java.util.Locale

class WebViewClientImpl : WebViewClient() {
    /**
     * Invoked with the URL both when a page starts and when it finishes, so a handler sees each
     * URL at least twice per load.
     */
    @JvmField
    var pageCallback: ViewActionHandler? = null
    @JvmField
    var webViewHolder: DelegatingCallback? = null
    /**
     * Receives the url, the raw renderSettings text, the type parsed as Int (null if absent or not
     * numeric) and the view; only called when url is present.
     */
    @JvmField
    var svgaCallback: ((String, String?, Int?, WebView) -> Unit)? = null
    @JvmField
    var imageSaveCallback: ((WebView?, String?, String?) -> Unit)? = null
    @JvmField
    var passParamCallback: ((Uri?, WebView) -> Unit)? = null
    /**
     * Every use in this class is inside synchronized on its lock, which is force-unwrapped, so a
     * null lock throws NullPointerException at the first WebView callback.
     */
    @JvmField
    val tracker: ResourceTracker = ResourceTracker(0)

    companion object {
        // Used as the event id for page-level document events; subresource events take ids from
        // the tracker's counter instead.
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        // Blank URLs cannot identify a pending request, so they are ignored and only the super
        // call runs.
        if (!url.isNullOrBlank()) {
            synchronized(this.tracker.lock!!) {
                tracker.finish(url, "OK", null, null, "onLoadResource")
            }
        }
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Called before the tracker update, so the handler runs even if the END event is skipped.
        val handler = pageCallback
        handler?.invoke(url)
        synchronized(tracker.lock!!) {
            val now = System.currentTimeMillis()
            // The paused flag makes END log once per page start, since onPageFinished can fire
            // more than once; onPageStarted clears it again.
            if (!tracker.paused) {
                tracker.paused = true
                // Elapsed time since onPageStarted, e.g. a start at 1000 ms and a finish at 1850
                // ms gives 850, which is passed in both duration slots.
                val latency = now - tracker.pageStartTime
                tracker.logEvent(
                    "END",
                    ResourceType.DOCUMENT,
                    DEFAULT_VALUE,
                    if (url != null) url else tracker.pageUrl.orEmpty(),
                    "GET",
                    latency,
                    latency,
                    "status=OK trigger=onPageFinished"
                )
            }
            // Runs even when END was already logged, so requests still queued after the first
            // finish are also closed with reason PAGE_FINISHED.
            tracker.abortPending("PAGE_FINISHED")
        }
        val holder = webViewHolder
        if (holder != null) {
            val webView = holder.delegate as BaseWebView
            // The background goes back to white only when the view's restoreBackground flag asks
            // for it.
            if (webView.restoreBackground) {
                webView.setBackgroundColor(Color.WHITE)
            }
        }
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        pageCallback?.invoke(url)
        synchronized(tracker.lock!!) {
            // Aborting first closes entries left from the previous page before pageStartTime is
            // replaced, so they are not timed against the new page.
            tracker.abortPending("PAGE_STARTED_RESET")
            tracker.pageUrl = url
            tracker.pageStartTime = System.currentTimeMillis()
            // Re-arms the single END log in onPageFinished for this new page.
            tracker.paused = false
            tracker.logEvent(
                "START",
                ResourceType.DOCUMENT,
                DEFAULT_VALUE,
                url.orEmpty(),
                "GET",
                0L,
                0L,
                "trigger=onPageStarted"
            )
        }
        super.onPageStarted(webView, url, favicon)
        val sb = StringBuilder()
        sb.append("[Client] ")
        sb.append("onPageStarted url=${url}")
        LogUtil.debug("VgoWebView", sb.toString())
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        webResourceError: WebResourceError?
    ) {
        // Only requests that carry a URL can be matched to a tracked entry; without one, the
        // tracker step is skipped and only logging and reporting happen.
        request?.url?.let { urlObj ->
            val urlString = urlObj.toString()
            synchronized(tracker.lock!!) {
                val code: String?
                val description: String?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    code = if (webResourceError != null) webResourceError.errorCode.toString() else null
                    description = if (webResourceError != null) webResourceError.description?.toString() else null
                } else {
                    description = null
                    code = null
                }
                tracker.finish(
                    urlString,
                    "ERROR",
                    code,
                    description,
                    "onReceivedError"
                )
            }
        }
        super.onReceivedError(view, request, webResourceError)
        val desc =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) "errorCode: ${webResourceError?.errorCode}, description: ${webResourceError?.description}" else "description: Unknown(sdk<23)"
        val msg = "onReceivedError, " + "url:" + request?.url + ", $desc"
        LogUtil.error("VgoWebView", "[Analytics] $msg")
        // All four failure callbacks report the same event name and are told apart by code and
        // msg; request?.url.toString() yields the text "null" when the request is absent.
        AnalyticsEvent("web_view_load_error", 7).apply {
            this@apply.putString("url", request?.url.toString())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above a null error adds neither code nor msg, leaving only url.
                webResourceError?.let {
                    this@apply.putString("code", it.errorCode.toString())
                    this@apply.putString("msg", it.description.toString())
                }
            } else {
                this@apply.putString("msg", "Unknown(sdk<23)")
            }
        }.report()
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // Status code and reason phrase come from the error response and are both null when it is
        // absent.
        request?.url?.let { urlObj ->
            val urlString = urlObj.toString()
            synchronized(tracker.lock!!) {
                tracker.finish(
                    urlString,
                    "HTTP_ERROR",
                    errorResponse?.statusCode?.toString(),
                    errorResponse?.getReasonPhrase(),
                    "onReceivedHttpError"
                )
            }
        }
        super.onReceivedHttpError(view, request, errorResponse)
        val errorMessage =
            "onReceivedHttpError, " + "url: " + request?.url + ", statusCode: " + errorResponse?.statusCode + ", reasonPhrase: " + errorResponse?.getReasonPhrase()
        LogUtil.error("VgoWebView", "[Analytics] $errorMessage")
        AnalyticsEvent("web_view_load_error", 7).apply {
            this@apply.putString("url", request?.url.toString())
            // Without a response the event carries only url, the same shape as a null error in
            // onReceivedError.
            if (errorResponse != null) {
                this@apply.putString("code", errorResponse.statusCode.toString())
                this@apply.putString("msg", errorResponse.getReasonPhrase())
            }
        }.report()
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        val pageUrl = view?.url
        val errorUrl = error?.url
        val primaryError = error?.primaryError ?: -1
        // The issuer name is capped at 120 characters plus "...", e.g. a 150-character name is
        // logged as its first 120 characters followed by "..."; a missing name becomes empty.
        val orgName = error?.certificate?.issuedBy?.dName?.let { name ->
            when {
                name.isEmpty() -> ""
                name.length > 120 -> name.take(120) + "..."
                else -> name
            }
        } ?: ""
        // Unrecognised codes keep their number in this log label, e.g. UNKNOWN(9), while the
        // analytics label below is plain UNKNOWN.
        val errorType = when (primaryError) {
            SslError.SSL_DATE_INVALID -> "DATE_INVALID"
            SslError.SSL_EXPIRED -> "EXPIRED"
            SslError.SSL_IDMISMATCH -> "IDMISMATCH"
            SslError.SSL_INVALID -> "INVALID"
            SslError.SSL_NOTYETVALID -> "NOTYETVALID"
            SslError.SSL_UNTRUSTED -> "UNTRUSTED"
            else -> "UNKNOWN($primaryError)"
        }
        val sb = StringBuilder()
        sb.append("[Client] ")
        sb.append("onReceivedSslError pageUrl=")
        sb.append(pageUrl)
        sb.append(" errorUrl=")
        sb.append(errorUrl)
        sb.append(" primaryError=")
        sb.append(primaryError)
        sb.append(" errorType=")
        sb.append(errorType)
        sb.append(" certIssuer=")
        sb.append(orgName)
        sb.append(" action=cancel")
        LogUtil.error("VgoWebView", sb.toString())
        // Prefers the failing resource URL, then the page URL, then an empty string, so the event
        // always has a url value.
        val sslErrorUrl = error?.url ?: view?.url ?: ""
        val sslErrorCode = error?.primaryError ?: -1
        val code = when (sslErrorCode) {
            SslError.SSL_DATE_INVALID -> "DATE_INVALID"
            SslError.SSL_EXPIRED -> "EXPIRED"
            SslError.SSL_IDMISMATCH -> "IDMISMATCH"
            SslError.SSL_INVALID -> "INVALID"
            SslError.SSL_NOTYETVALID -> "NOTYETVALID"
            SslError.SSL_UNTRUSTED -> "UNTRUSTED"
            else -> "UNKNOWN"
        }
        val msg = "onReceivedSslError errorUrl=$sslErrorUrl primaryError=$sslErrorCode errorType=$code"
        LogUtil.error("VgoWebView", "[Analytics] $msg")
        AnalyticsEvent("web_view_load_error", 7).apply {
            this@apply.putString("url", sslErrorUrl)
            this@apply.putString("code", sslErrorCode.toString())
            // Prefixes the label to give values like SSL_EXPIRED or SSL_UNKNOWN.
            this@apply.putString("msg", "SSL_$code")
        }.report()
        // Every SSL error ends by cancelling, so the load never continues past a certificate
        // problem; nothing happens if the handler is null.
        handler?.cancel()
    }

    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        // didCrash is only readable from API 26, so on older devices the reason is always
        // KILLED_BY_SYSTEM.
        val didCrash = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && detail?.didCrash() == true
        val reason = if (didCrash) "CRASH" else "KILLED_BY_SYSTEM"
        val pageUrl = view?.url
        // Renderer priority at exit exists only from API 29 and is logged as null below that.
        val rendererPriority = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            detail?.rendererPriorityAtExit()?.toString()
        } else {
            null
        }
        // Shown as package/version, e.g. "some.package/120.0", or null when no provider package
        // can be found.
        val webViewPackage = view?.context?.getWebViewPackageInfo()?.let { packageInfo ->
            "${packageInfo.packageName}/${packageInfo.versionName}"
        }
        val title = view?.title
        val progress = view?.progress

        val sb = StringBuilder()
        sb.append("onRenderProcessGone reason=")
        sb.append(reason)
        sb.append(" handledByApp=true pageUrl=")
        sb.append(pageUrl)
        sb.append(" title=")
        sb.append(title)
        sb.append(" progress=")
        sb.append(progress)
        sb.append(" rendererPriority=")
        val rendInfo = sb
        rendInfo.append(rendererPriority)
        rendInfo.append(" webViewPackage=")
        rendInfo.append(webViewPackage)

        LogUtil.error("VgoWebView", "[Client] $rendInfo")

        val reportedUrl = pageUrl ?: ""
        LogUtil.error("VgoWebView", "[Analytics] onRenderProcessGone pageUrl=$reportedUrl reason=$reason")
        AnalyticsEvent("web_view_load_error", 7).apply {
            this.putString("url", reportedUrl)
            // Code "1" marks a renderer crash and "0" a kill by the system, mirroring the reason
            // text.
            this.putString("code", if (didCrash) "1" else "0")
            this.putString("msg", "RENDER_PROCESS_$reason")
        }.report()
        // Returning true tells the framework the app handled the lost renderer, so the app process
        // is not terminated along with it.
        return true
    }

    /**
     * Resolves the package of the current WebView provider, falling back to the
     * hidden framework services through reflection when the public API gives nothing.
     */
    private fun Context.getWebViewPackageInfo(): PackageInfo? {
        var packageInfo: PackageInfo? = null
        // On API 26 and above the public call is used; below that the helper's exceptions are
        // swallowed and it yields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            packageInfo = WebView.getCurrentWebViewPackage()
        } else {
            try {
                packageInfo = WebViewPackageHelper.getLoadedPackageInfo()
            } catch (e: ClassNotFoundException) {
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            } catch (e: NoSuchMethodException) {
            }
        }
        if (packageInfo != null) {
            return packageInfo
        }
        // This branch runs whenever the first step gave null, including on API 26+, and picks the
        // framework class by SDK: WebViewFactory up to 23, WebViewUpdateService above.
        val packageName = try {
            if (Build.VERSION.SDK_INT <= 23) {
                Class.forName("android.webkit.WebViewFactory")
                    .getMethod("getWebViewPackageName").invoke(null) as String?
            } else {
                Class.forName("android.webkit.WebViewUpdateService")
                    .getMethod("getCurrentWebViewPackageName").invoke(null) as String?
            }
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: IllegalAccessException) {
            null
        } catch (e: InvocationTargetException) {
            null
        } catch (e: NoSuchMethodException) {
            null
        }
        // Any reflection failure or a null name ends the lookup with null rather than throwing.
        if (packageName == null) {
            return null
        }
        return try {
            // An uninstalled or unknown package name also yields null.
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    override fun shouldInterceptRequest(
        webView: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        if (request != null) {
            synchronized(tracker.lock!!) {
                // The method has two independent phases: timing first, then offline serving; OTHER
                // resources are never timed.
                val type = tracker.classify(request)
                if (type != ResourceType.OTHER) {
                    val urlString = request.url.toString()
                    val mainFrame = tracker.isMainFrame(request)
                    // The main-frame document is timed by onPageStarted and onPageFinished, so
                    // only subresources and iframe documents are queued, e.g. a script always, an
                    // iframe HTML page yes, the top page no.
                    val isNonMainFrame = if (type != ResourceType.DOCUMENT) true else !mainFrame
                    if (isNonMainFrame) {
                        val id = tracker.counter!!.incrementAndGet()
                        val startTime = System.currentTimeMillis()
                        // Entries are grouped by URL with the fragment stripped, and each group
                        // keeps arrival order, so repeated requests for the same URL are queued
                        // rather than overwritten.
                        tracker.pending!!.getOrPut(ResourceTracker.stripFragment(urlString)) { ArrayDeque() }
                            .addLast(
                                PendingRequest(
                                    id,
                                    urlString,
                                    type,
                                    request.method,
                                    startTime
                                )
                            )
                        // Offset from page start, e.g. a request at 1300 ms for a page started at
                        // 1000 ms logs 300.
                        val delta = startTime - tracker.pageStartTime
                        // isRedirect exists only from API 24, so older devices always log
                        // redirect=false.
                        val redirect = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request.isRedirect
                        tracker.logEvent(
                            "START",
                            type,
                            id,
                            urlString,
                            request.method,
                            0L,
                            delta,
                            "mainFrame=$mainFrame redirect=$redirect trigger=shouldInterceptRequest"
                        )
                    }
                }
            }
        }
        // Serve requests under a registered offline game package from its local files
        val url = request?.url?.toString()
        var interceptedResponse: WebResourceResponse? = null
        // Offline lookup uses only the URL path, so any host whose path falls under a registered
        // prefix is served locally.
        if (url != null && WebResources.mappings.isNotEmpty()) {
            val path = Uri.parse(url).path
            if (path != null) {
                var bestMatch: PackageMapping? = null
                for (mapping in WebResources.mappings.values) {
                    val trimmedPrefix = mapping.pathPrefix.trimEnd('/')
                    // A prefix matches the exact path or a path continuing with "/", so prefix
                    // "/games/foo" matches "/games/foo/a.js" but not "/games/foobar".
                    val matches = path == trimmedPrefix || path.startsWith("$trimmedPrefix/")
                    // The longest prefix wins, e.g. with "/games" and "/games/foo/" both matching
                    // "/games/foo/a.js", the second is chosen and the relative path becomes
                    // "a.js".
                    if (matches && (bestMatch == null || mapping.pathPrefix.length > bestMatch.pathPrefix.length)) {
                        bestMatch = mapping
                    }
                }
                if (bestMatch != null) {
                    val relativePath = path
                        .removePrefix(bestMatch.pathPrefix.trimEnd('/'))
                        .trim('/')
                        .ifEmpty { "index.html" }
                    // Any remainder containing ".." is refused, and the request goes on to the
                    // default handling.
                    if (relativePath.contains("..")) {
                        LogUtil.warn("WebGameOfflinePkg", "[offline] reject path traversal url=$url")
                    } else {
                        val localFile = File(bestMatch.rootDir, relativePath)
                        if (localFile.exists() && localFile.isFile) {
                            try {
                                val now = System.currentTimeMillis()
                                // Both the file and the package root get the current time as
                                // last-modified on every hit.
                                localFile.setLastModified(now)
                                bestMatch.rootDir.setLastModified(now)
                                val mimeType = WebResources.getMimeType(localFile.name)
                                val encoding =
                                    if (mimeType.startsWith("text/") || mimeType.contains("javascript") || mimeType == "application/json") {
                                        "utf-8"
                                    } else null
                                LogUtil.info("WebGameOfflinePkg", "[offline] HIT id=${bestMatch.gameId} mime=$mimeType -> ${localFile.name}")
                                // The file stream is handed to WebView as a 200 response with a
                                // wildcard CORS origin and no-cache; if opening fails, the error
                                // is logged and the request falls through to the network.
                                interceptedResponse = WebResourceResponse(
                                    mimeType,
                                    encoding,
                                    200,
                                    "OK",
                                    mapOf(
                                        "Access-Control-Allow-Origin" to "*",
                                        "Cache-Control" to "no-cache",
                                    ),
                                    localFile.inputStream(),
                                )
                            } catch (e: Exception) {
                                LogUtil.error("WebGameOfflinePkg", "[offline] open failed: ${e.message}")
                            }
                        } else {
                            LogUtil.debug("WebGameOfflinePkg", "[offline] MISS id=${bestMatch.gameId} -> $relativePath url=$url")
                            // The extension is lower-cased for the lookup, e.g. "img/Logo.PNG"
                            // gives "png", and "README" gives an empty extension that is never
                            // cached.
                            val extension = relativePath.substringAfterLast('.', "").lowercase(Locale.ROOT)
                            // index.html is never extracted on a miss; other files are extracted
                            // only when their extension is known and a cache helper exists.
                            val isCacheable = when (relativePath) {
                                "index.html" -> false
                                else -> extension.isNotEmpty() && extension in WebResources.knownExtensions
                            }
                            if (isCacheable && WebResources.cacheHelper != null) {
                                // Extraction runs asynchronously with an empty completion, so this
                                // request still goes to the network and only later requests can
                                // hit the local file.
                                OfflinePackageManager.extractAsync(url, localFile) {}
                            }
                        }
                    }
                }
            }
        }
        // Falls back to the superclass result, which by default is null and lets WebView load the
        // resource itself.
        return interceptedResponse ?: super.shouldInterceptRequest(webView, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val sb = StringBuilder()
        sb.append("[Client] ")
        sb.append("shouldOverrideUrlLoading. url:$url")
        LogUtil.debug("VgoWebView", sb.toString())
        val uri = Uri.parse(url)
        // Non-vgo schemes and a null view get default handling; from here on every vgo URL is
        // consumed, even when nothing acts on it.
        if (uri.scheme != "vgo" || view == null) {
            return super.shouldOverrideUrlLoading(view, url)
        }
        var resultValue = false
        val holder = webViewHolder
        if (holder != null) {
            val webView = holder.delegate as BaseWebView
            // The view's own hook gets the first chance, and a true result skips all built-in
            // commands.
            val hook = webView.urlOverrideHandler
            if (hook != null) {
                val handled = hook(view, url)
                if (handled) {
                    resultValue = true
                }
            }
        }
        if (resultValue) {
            return true
        }
        var handled = false
        // Whole-URL commands; their authorities are not among the hosts matched below, so they
        // reach the final else branch.
        when (url) {
            "vgo://require_vertical_touch_support" -> {
                val holder = webViewHolder
                if (holder != null) {
                    (holder.delegate as BaseWebView).verticalTouchSupport = true
                    handled = true
                }
            }
            "vgo://cancel_vertical_touch_support" -> {
                val holder = webViewHolder
                if (holder != null) {
                    (holder.delegate as BaseWebView).verticalTouchSupport = false
                    handled = true
                }
            }
            "vgo://web_close" -> {
                handled = AppHelper.closeHostActivity(view)
            }
        }
        val host = uri.host
        // URLs with no authority, such as "vgo:abc", stop here and are still consumed after
        // logging.
        if (host.isNullOrEmpty()) {
            if (!handled) {
                val sb = StringBuilder()
                sb.append("[Client] ")
                sb.append("un handled app link:$url")
                LogUtil.warn("VgoWebView", sb.toString())
            } else {
                val sb = StringBuilder()
                sb.append("[Client] ")
                sb.append("handle app link success. url:$url")
                LogUtil.info("VgoWebView", sb.toString())
            }
            return true
        }

        // These Uris are used only for their hosts; receiveCouponUrl matches host "upload", not
        // "uploadImage".
        val viewUrl = Uri.parse("vgo://view")
        val shareUrl = Uri.parse("vgo://share")
        val uploadImageUrl = Uri.parse("vgo://uploadImage")
        val receiveCouponUrl = Uri.parse("vgo://upload")
        val switchUrl = Uri.parse("vgo://switch")
        val clientLogUrl = Uri.parse("vgo://clientLog")
        val passParamUrl = Uri.parse("vgo://passParam")
        val svgaUrl = Uri.parse("vgo://svga")
        val mp4EffectUrl = Uri.parse("vgo://mp4Effect")
        val saveImageUrl = Uri.parse("vgo://saveImage")

        when (host) {
            viewUrl.host -> {
                val type = uri.getQueryParameter("type")
                // Without a type the link is reported as unhandled; otherwise every other non-null
                // query value is forwarded.
                if (type != null) {
                    val params = mutableMapOf<String, String>()
                    for (key in uri.queryParameterNames) {
                        if (key == "type") continue
                        uri.getQueryParameter(key)?.let { value ->
                            params[key] = value
                        }
                    }
                    val holder = webViewHolder
                    var intercepted = false
                    if (holder != null) {
                        intercepted = holder.handleJsCall(type, LinkedHashMap(params), view)
                    }
                    // Deep-link handling runs only when the holder did not take the call and
                    // WebBrowseLauncher.tracker is set; the link counts as handled either way.
                    if (!intercepted) {
                        if (WebBrowseLauncher.tracker != null) {
                            DeepLinkHelper.handleViewLink(uri, view.context, view)
                        }
                    }
                    handled = true
                } else {
                    handled = false
                }
            }
            shareUrl.host -> {
                val shareType = uri.getQueryParameter("shareType")?.toIntOrNull()
                val inviteCode = uri.getQueryParameter("code")
                // Missing or non-numeric shareType, or a null WebBrowseLauncher.tracker, does
                // nothing but still counts as handled.
                if (shareType != null && WebBrowseLauncher.tracker != null) {
                    val context = view.context
                    var fragmentManager: FragmentManager? = null
                    if (context is FragmentActivity) {
                        fragmentManager = context.supportFragmentManager
                    }
                    // Dialogs are only shown while the manager has not saved state or been
                    // destroyed, since showing after saved state throws IllegalStateException.
                    if (fragmentManager != null && !fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                        when {
                            // Type 1 with a non-empty code formats the invitation text with that
                            // code; type 3 reads the code as a numeric room event id; any other
                            // type opens the plain share dialog.
                            shareType == 1 && inviteCode != null && inviteCode.isNotEmpty() -> {
                                val string = context.getString(R.string.component_inivitaion_code)
                                val formatted = string.format(inviteCode)
                                val dialog = ForegroundStopper.run { fragmentManager.showShareDialog(formatted) }
                                dialog.onShareFinished = { ActionInvoker(23)() }
                                Analytics.logEvent("share_click_from_invite_user")
                            }
                            shareType == 3 -> {
                                val eventId = inviteCode?.toLongOrNull()
                                // A code that is missing or not a Long is logged and no dialog
                                // opens.
                                if (eventId == null) {
                                    LogUtil.error("WebViewCallbackImpl", "share room eventId is null.")
                                } else {
                                    val shareFragment = NorreLorToFriendsDialog()
                                    shareFragment.resultCallback = null
                                    shareFragment.arguments = bundleOf(kotlin.Pair("roomEventId", eventId))
                                    shareFragment.show(fragmentManager, null)
                                }
                            }
                            else -> {
                                ForegroundStopper.run { fragmentManager.showShareDialog() }
                            }
                        }
                    } else {
                        LogUtil.error("WebViewCallbackImpl", "fragmentManager was null, check activity must be FragmentActivity: $fragmentManager")
                    }
                }
                handled = true
            }
            uploadImageUrl.host -> {
                val type = uri.getQueryParameter("type")
                val callbackId = uri.getQueryParameter("callback")
                val width = uri.getQueryParameter("width")?.toIntOrNull()
                val height = uri.getQueryParameter("height")?.toIntOrNull()
                val sameSize = uri.getQueryParameter("multi")?.toIntOrNull()
                // Only the exact value 1 allows video; width and height default to 1080 when
                // missing or not numeric.
                val allowVideo = uri.getQueryParameter("allowVideo")?.toIntOrNull() == 1
                val webTracker = WebBrowseLauncher.tracker
                if (type != null && webTracker != null) {
                    val activity = view.context as? FragmentActivity
                    if (activity == null) {
                        LogUtil.warn("WebViewCallbackImpl", "WebViewCallbackGlobal.onUploadImage. context is not an activity. cancel")
                    } else {
                        val taskCallback = k_2(callbackId, 25, view)
                        val pickCallback = UploadImageCallback(
                            type,
                            sameSize,
                            taskCallback,
                            activity as? BaseActivity,
                            webTracker,
                            17
                        )
                        PhotoPickTask(
                            activity,
                            width ?: 1080,
                            height ?: 1080,
                            sameSize,
                            allowVideo,
                            pickCallback
                        ).also {
                            // The picking task is launched on the IO dispatcher, so this method
                            // returns before any image is chosen.
                            CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.IO, null, AppInitCoroutine(it), 2)
                        }
                    }
                }
                handled = true
            }
            receiveCouponUrl.host -> {
                if (WebBrowseLauncher.tracker != null) {
                    DeepLinkHelper.handleUploadLink(uri, view.context, EventDispatcher(3, view))
                }
                handled = true
            }
            switchUrl.host -> {
                if (WebBrowseLauncher.tracker != null) {
                    DeepLinkHelper.handleSwitchLink(uri)
                }
                handled = true
            }
            clientLogUrl.host -> {
                if (WebBrowseLauncher.tracker != null) {
                    val params = mutableMapOf<String, String>()
                    for (key in uri.queryParameterNames) {
                        uri.getQueryParameter(key)?.let { value ->
                            params[key] = value
                        }
                    }
                    val level = params["level"]
                    val msg = params["msg"]
                    // Both level and msg must be non-empty, and only e, i and w are written; any
                    // other level is dropped.
                    if (level != null && level.isNotEmpty() && msg != null && msg.isNotEmpty()) {
                        when (level) {
                            "e" -> LogUtil.info("H5", msg)
                            "i" -> LogUtil.info("H5", msg)
                            "w" -> LogUtil.info("H5", msg)
                        }
                    }
                }
                handled = true
            }
            passParamUrl.host -> {
                passParamCallback?.invoke(uri, view)
                handled = true
            }
            svgaUrl.host -> {
                val svgUrl = uri.getQueryParameter("url")
                val renderSettings = uri.getQueryParameter("renderSettings")
                val type = uri.getQueryParameter("type")?.toIntOrNull()
                // Without a url the svga callback is not called, yet the link still counts as
                // handled.
                if (svgUrl != null) {
                    svgaCallback?.invoke(svgUrl, renderSettings, type, view)
                }
                handled = true
            }
            mp4EffectUrl.host -> {
                val videoUrl = uri.getQueryParameter("url")
                // mp4Effect and yyevaEffect open the same dialog and differ only in
                // mp4PlaybackType, NORMAL versus YYEVA.
                if (videoUrl != null && WebBrowseLauncher.tracker != null) {
                    val dialog = Mp4PlayerDialog()
                    val bundle = Bundle()
                    bundle.putString("url", videoUrl)
                    bundle.putString("mp4PlaybackType", "NORMAL")
                    dialog.arguments = bundle
                    dialog.showDialogIfReady(null)
                }
                handled = true
            }
            saveImageUrl.host -> {
                val successCallback = uri.getQueryParameter("successCallback")
                val failCallback = uri.getQueryParameter("failCallback")
                imageSaveCallback?.invoke(view, successCallback, failCallback)
                handled = true
            }
            Uri.parse("vgo://yyevaEffect").host -> {
                val videoUrl = uri.getQueryParameter("url")
                if (videoUrl != null && WebBrowseLauncher.tracker != null) {
                    val dialog = Mp4PlayerDialog()
                    val bundle = Bundle()
                    bundle.putString("url", videoUrl)
                    bundle.putString("mp4PlaybackType", "YYEVA")
                    dialog.arguments = bundle
                    dialog.showDialogIfReady(null)
                }
                handled = true
            }
            else -> {
                // Unknown host: keep the result of the exact-url checks above
            }
        }
        // The log reflects whether an action ran, but every vgo URL reaching here returns true, so
        // WebView never navigates to it.
        if (!handled) {
            val sb = StringBuilder()
            sb.append("[Client] ")
            sb.append("un handled app link:$url")
            LogUtil.warn("VgoWebView", sb.toString())
        } else {
            val sb = StringBuilder()
            sb.append("[Client] ")
            sb.append("handle app link success. url:$url")
            LogUtil.info("VgoWebView", sb.toString())
        }
        return true
    }
}
