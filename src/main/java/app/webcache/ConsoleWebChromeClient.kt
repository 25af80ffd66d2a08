/*
 * Logs a WebView page's JavaScript console errors and warnings to the app log, prefixed with
 * [Chrome] and the page label held in pageUrl, and cuts long messages at 2048 characters. Progress
 * and title changes first go through the default WebChromeClient handling and then to an optional
 * listener. Both pageUrl and listener are plain mutable properties, read afresh on each callback.
 */
package app.webcache

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.log.LogUtil
import com.telvilia.widget.widget.web.BaseWebChromeListener

/**
 * 自定义 WebChromeClient，用于捕获 JavaScript 的 console.error / console.warn 输出。
 *
 * 捕获到的日志会带上页面前缀，按级别写入应用日志，帮助定位 H5 层问题。
 *
 * 额外支持通过 [listener] 回调标题变更和加载进度。
 */
class ConsoleWebChromeClient : WebChromeClient() {

    /** 加载进度/标题变更回调监听器 */
    var listener: BaseWebChromeListener? = null

    /** 当前页面标识，用于日志前缀 */
    var pageUrl: String? = null

    /**
     * 拦截 JS console 输出回调，过滤 ERROR 和 WARNING 级别并记录到应用日志。
     * @param msg JavaScript console 消息对象
     */
    override fun onConsoleMessage(msg: ConsoleMessage?): Boolean {
        // A null message returns false, which leaves it to the default handling.
        msg ?: return false
        // Levels other than ERROR and WARNING return true, so they are consumed without being
        // logged.
        val level = msg.messageLevel()
        // 仅处理错误和警告
        if (level != ConsoleMessage.MessageLevel.ERROR && level != ConsoleMessage.MessageLevel.WARNING) return true

        val levelStr = when (level) {
            ConsoleMessage.MessageLevel.ERROR -> "ERROR"
            ConsoleMessage.MessageLevel.WARNING -> "WARNING"
            ConsoleMessage.MessageLevel.LOG -> "LOG"
            ConsoleMessage.MessageLevel.TIP -> "TIP"
            ConsoleMessage.MessageLevel.DEBUG -> "DEBUG"
            else -> level.name
        }

        // 截断过长的 JS 消息，避免日志文件过大
        val safeMessage = msg.message() ?: ""
        // For example, a 3000-character message keeps its first 2048 characters plus
        // "...(truncated)", 2062 in all, while a message of exactly 2048 characters is kept whole.
        val truncated = if (safeMessage.length > 2048) {
            safeMessage.take(2048) + "...(truncated)"
        } else {
            safeMessage
        }

        val logMsg = buildString {
            append("page=")
            // A null pageUrl is appended as the text "null".
            append(pageUrl)
            append(" level=")
            append(levelStr)
            append(" source=")
            append(msg.sourceId() ?: "")
            append(" line=")
            append(msg.lineNumber())
            append(" msg=")
            append(truncated)
        }

        // Example result: "[Chrome] page=home level=ERROR source=app.js line=12 msg=x is
        // undefined".
        val fullMsg = buildString {
            append("[")
            append("Chrome")
            append("] ")
            append(logMsg)
        }
        // ERROR is sent to logError and WARNING to warn, both under the tag VgoWebView.
        when (level) {
            ConsoleMessage.MessageLevel.ERROR -> {
                LogUtil.logError("VgoWebView", fullMsg)
            }
            ConsoleMessage.MessageLevel.WARNING -> {
                LogUtil.warn("VgoWebView", fullMsg)
            }
            ConsoleMessage.MessageLevel.LOG, ConsoleMessage.MessageLevel.TIP -> {
                LogUtil.info("VgoWebView", fullMsg)
            }
            else -> {
                LogUtil.debug("VgoWebView", fullMsg)
            }
        }
        // Returning true marks the message as handled by this client.
        return true
    }

    // ---- 加载进度 ----

    /** 页面加载进度变化回调 */
    override fun onProgressChanged(webView: WebView?, newProgress: Int) {
        super.onProgressChanged(webView, newProgress)
        // The progress is forwarded after the default handling, and only when a listener has been
        // set.
        listener?.onProgressChanged(webView!!, newProgress)
    }

    // ---- 标题变化 ----

    /** 页面标题变化回调 */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        listener?.onReceivedTitle(view, title)
    }
}
