package app.ui.click

import android.view.View
import app.config.UrlConfig
import app.webcache.WebBrowseLauncher

/**
 * A tap on the family header of the recommended families screen; [kind] tells which part:
 * 7 the member count (opens the family contribution rules), 8 the family title (opens the family
 * level rules).
 */
class ViewClickAction(private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            7 -> WebBrowseLauncher.open(12, view.context, UrlConfig.cFamilyRuleContribution)
            8 -> WebBrowseLauncher.open(12, view.context, UrlConfig.cFamilyRuleLevel)
        }
    }
}
