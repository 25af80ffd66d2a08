/*
 * Routes one click by kind: 0 pops the back stack, 1 minimizes, 2 exits, and any other value
 * reports the click, pops the back stack, then calls onReport; listener calls do nothing without a
 * listener.
 */
package app.ralnomex

import android.view.View
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.selmeria.module.room.component.widget.RoomExitWidget

// Click handler for the room exit widget's buttons, selected by kind
class RoomExitClickHandler(private val widget: RoomExitWidget, private val kind: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        when (kind) {
            0 -> widget.parentFragmentManager.popBackStackImmediate()
            1 -> widget.listener?.onMinimize()
            2 -> widget.listener?.onExit()
            else -> {
                AnalyticsEvent("room_report_click", 7).report()
                widget.parentFragmentManager.popBackStackImmediate()
                widget.listener?.onReport()
            }
        }
    }
}
