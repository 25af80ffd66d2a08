/*
 * Opens a URL in BaseWebActivity, but when tracker is set it first lets DeepLinkHelper handle the
 * URL as an app link. A web_browse event is reported only when tracker is set and the page opens.
 */
package app.webcache

import android.content.Context
import android.content.Intent
import app.deeplink.DeepLinkHelper
import app.ui.dispatch3.AnalyticsEvent
import app.web.share.WebViewCallbackImpl
import com.telvilia.widget.widget.web.BaseWebActivity

object WebBrowseLauncher {
    @JvmField
    var tracker: WebViewCallbackImpl? = null

    /** Opens [url] with no flag set: back handling and DOM storage on. */
    @JvmStatic
    fun open(context: Context, url: String) = open(0, context, url)

    @JvmStatic
    fun open(flags: Int, context: Context, url: String) {
        // Read only for its side effect of loading BaseWebActivity.
        val stringArray = BaseWebActivity.stringArray
        // Bit 4 turns back handling off and bit 8 leaves the DOM storage extra out, e.g. flags 12
        // does both.
        val handleBack = (flags and 4) == 0
        val domStorage = (flags and 8) == 0
        // With no tracker, the app-link check is skipped.
        if (tracker == null || !DeepLinkHelper.handleAppLink(context, url)) {
            context.startActivity(
                Intent(context, BaseWebActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("handleBackPressByWeb", handleBack)
                    if (domStorage) putExtra("domStorageEnabled", true)
                }
            )
            if (tracker != null) {
                val event = AnalyticsEvent("web_browse", 7)
                event.putString("url", url)
                event.report()
            }
        }
    }
}
