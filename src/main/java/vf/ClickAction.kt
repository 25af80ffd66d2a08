package vf

import android.view.View
import analytics.Analytics

/**
 * A tap on a couple card button that has nothing to start in its current state (the partner is
 * already a special couple, an upgrade request is pending or answered): the tap is only reported,
 * with [kind] as its click code (13 to 20, one per button state).
 */
class ClickAction(@JvmField val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.logEvent("rel_cp_upgrade_btn_click", "code", kind.toString())
    }
}
