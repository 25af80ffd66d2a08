package web

import android.content.Context
import app.config.UrlConfig
import app.webcache.WebBrowseLauncher

/** The super seat's rules page, opened from the rule text of its dialog. */
object WebPages {
    @JvmStatic
    fun open(context: Context) {
        WebBrowseLauncher.open(12, context, UrlConfig.cJaltaRexRulesUrl)
    }
}
