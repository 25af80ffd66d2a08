/*
 * Runs the wrapped action on a click; kind 0 first logs a retry-click analytics event, kind 2
 * skips a null action, and every other kind throws NullPointerException when the action is null.
 */
package app.adapter

import android.view.View
import analytics.Analytics

class ClickAction(
    @JvmField val kind: Int,
    @JvmField val action: (() -> Any?)?
) : Function1<View, Unit> {
    override fun invoke(p0: View) {
        when (kind) {
            0 -> {
                Analytics.logEvent("moment_post_retry_click")
                action!!.invoke()
            }
            1 -> { action!!.invoke() }
            2 -> { action?.invoke() }
            3 -> { action!!.invoke() }
            else -> { action!!.invoke() }
        }
    }
}
