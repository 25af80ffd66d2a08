package app.common

import android.view.View
import app.config.UrlConfig
import app.webcache.WebBrowseLauncher

/**
 * Click on a screen's rules icon; [kind] tells which rules page opens: 6 the room convene rules.
 */
class RuleClickAction(private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            6 -> WebBrowseLauncher.open(12, view.context, UrlConfig.cRoomConveneRulesUrl)
        }
    }
}
