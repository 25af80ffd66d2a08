/*
 * Moves one progress bar sideways when run on the UI thread, by setting its bounds directly with
 * View.layout. The split x is the container's start padding plus offset.element percent of the
 * bar's own width. Modes 0 and 2 put the bar's left edge on that x, and every other mode puts its
 * right edge there.
 */
package app.calculator

import android.view.View
import android.widget.RelativeLayout
import app.binding.AccountManageBinding
import kotlin.jvm.internal.Ref

// SeatsCalculatorWrapper.updateScores() 的 View.post 任务：按百分比把进度块摆到分隔位置的右侧或左侧
class LayoutOffsetTask(val views: AccountManageBinding, val offset: Ref.IntRef, val view: View, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // offset.element is read when the task runs, not when it is posted. Example:
                // padding 16, offset 30 and width 200 give 16 + 60 = 76, so the bar spans 76 to
                // 276. In mode 1 it would span -124 to 76.
                val startX = (views.container as RelativeLayout).paddingStart + (offset.element / 100.0 * view.width).toInt()
                // Bounds set through layout() hold only until the parent's next layout pass.
                view.layout(startX, view.top, startX + view.width, view.bottom)
            }
            1 -> {
                val startX = (views.container as RelativeLayout).paddingStart + (offset.element / 100.0 * view.width).toInt()
                view.layout(startX - view.width, view.top, startX, view.bottom)
            }
            2 -> {
                val startX = (views.container as RelativeLayout).paddingStart + (offset.element / 100.0 * view.width).toInt()
                view.layout(startX, view.top, startX + view.width, view.bottom)
            }
            else -> {
                val startX = (views.container as RelativeLayout).paddingStart + (offset.element / 100.0 * view.width).toInt()
                view.layout(startX - view.width, view.top, startX, view.bottom)
            }
        }
    }
}
