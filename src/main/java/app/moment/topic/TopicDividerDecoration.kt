/*
 * Draws one horizontal divider in the topic list, above the item whose layout position equals the
 * adapter's weeklyDividerPosition. getItemOffsets makes room by adding spacing to that item's top
 * offset. onDraw strokes a line through the middle of that gap, inset by lineStart on the left and
 * by lineEndOffset from the right edge. Position 0 never gets a divider, and adapters other than
 * TopicListAdapter are ignored.
 */
package app.moment.topic

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.media3.common.h_2
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils

/**
 * Adds space above the item at the adapter's divider position and draws a line in it.
 */
class TopicDividerDecoration(
    resources: Resources,
    @JvmField val spacing: Int,
    @JvmField val lineStart: Int,
    @JvmField val lineEndOffset: Int
) : RecyclerView.ItemDecoration() {
    @JvmField
    val linePaint: Paint

    init {
        val paint = Paint()
        paint.setColor(resources.getColor(2131099874))
        val context = AppUtils.appContext
        // The stroke width is computed from the screen density and truncated to whole pixels
        // before it is used.
        paint.setStrokeWidth(
            (
                h_2.e(
                    h_2.g(context, "context").densityDpi,
                    160,
                    0.5f,
                    0.5f,
                ).toInt()
            ).toFloat(),
        )
        paint.setAntiAlias(true)
        this.linePaint = paint
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        val topicListAdapter = (if (adapter is TopicListAdapter) adapter else null) ?: return
        val iN = parent.getChildLayoutPosition(view)
        if (iN <= 0 || iN != topicListAdapter.weeklyDividerPosition) {
            return
        }
        outRect.top += this.spacing
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        val topicListAdapter = adapter as? TopicListAdapter
        if (topicListAdapter == null) {
            return
        }
        val childCount = parent.childCount
        for (i in 0..<childCount) {
            val childAt = parent.getChildAt(i)
            val iN = parent.getChildLayoutPosition(childAt)
            if (iN > 0 && iN == topicListAdapter.weeklyDividerPosition) {
                // The spacing is added above the child, so the gap's centre lies half the spacing
                // above the child's top; with spacing 72 and a child top of 500, the line is drawn
                // at y 464.
                val top = childAt.top.toFloat() - (this.spacing / 2.0f)
                c.drawLine(
                    this.lineStart.toFloat(),
                    top,
                    parent.getWidth().toFloat() - this.lineEndOffset,
                    top,
                    this.linePaint,
                )
            }
        }
    }
}
