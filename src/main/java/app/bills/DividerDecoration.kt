/*
 * Draws full-width divider lines between bill rows and reserves a gap above each row, asking
 * BillAdapter.shouldShowMonthHeader for each position. getItemOffsets creates the space, and
 * onDraw paints a line at its midpoint. Both methods do nothing when the adapter is not a
 * BillAdapter.
 */
package app.bills

import com.telvilia.vgo.R
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils

class DividerDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    val dividerPaint = Paint().apply {
        color = resources.getColor(R.color.line)
        strokeWidth = AppUtils.dpToPxRounded(0.5f).toFloat()
        isAntiAlias = true
    }

    /**
     * The gap is 24dp converted to whole pixels, and the line is drawn halfway up it.
     */
    val dividerHeight = AppUtils.dpToPxRoundedInt(24)
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter
        if (adapter is BillAdapter) {
            val position = parent.getChildLayoutPosition(view)
            // The first row and month-header rows get no gap. A view without a layout position,
            // reported as -1, also fails the position > 0 check.
            if (position > 0 && !adapter.shouldShowMonthHeader(position)) {
                outRect.set(0, dividerHeight, 0, 0)
            } else {
                outRect.set(0, 0, 0, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        if (adapter is BillAdapter) {
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildLayoutPosition(child)

                if (position > 0 && !adapter.shouldShowMonthHeader(position)) {
                    val left = 0f
                    val right = parent.width.toFloat()
                    // dividerHeight / 2 uses integer division. For a 63px gap the offset is 31, so
                    // the line sits 31px above the child's top, near the middle of the gap.
                    val top = child.top.toFloat() - dividerHeight / 2
                    c.drawLine(left, top, right, top, dividerPaint)
                }
            }
        }
    }
}
