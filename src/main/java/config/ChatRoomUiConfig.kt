package config

import app.web.share.WebViewAnalyticsReporter
import com.telvilia.widget.widget.web.VgoWebViewAnalyticsCallback

/** What the room's web screens share: the reporter told when a web page closes. */
object ChatRoomUiConfig {
    @JvmField
    val analyticsCallback: VgoWebViewAnalyticsCallback = WebViewAnalyticsReporter()
}
