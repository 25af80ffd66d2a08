package app.alphabet

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bills.BillAdapter
import app.util2.AppUtils
import com.telvilia.vgo.R

/**
 * Draws a month header band above the bill rows that open a new month (position 0 shows its
 * month in the screen's title instead), like the letter headers of the country list: a filled
 * band with the month ("year-month" keys shown through the month-year pattern).
 */
class AlphabetDecoration(private val resources: Resources) : RecyclerView.ItemDecoration() {

    private val bandPaint = Paint().apply { color = Color.parseColor("#F7F6F9") }
    private val textPaint = Paint().apply {
        color = Color.parseColor("#BFBFBF")
        textSize = AppUtils.dpToPxRoundedInt(14).toFloat()
        isAntiAlias = true
    }
    private val headerHeight = AppUtils.dpToPxRoundedInt(30)
    private val textStart = AppUtils.dpToPxRoundedInt(16).toFloat()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? BillAdapter ?: return outRect.set(0, 0, 0, 0)
        val position = parent.getChildLayoutPosition(view)
        outRect.set(0, if (adapter.shouldShowMonthHeader(position)) headerHeight else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? BillAdapter ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildLayoutPosition(child)
            if (!adapter.shouldShowMonthHeader(position)) continue
            val bottom = child.top.toFloat()
            val top = bottom - headerHeight
            c.drawRect(0f, top, parent.width.toFloat(), bottom, bandPaint)
            val title = monthTitle(adapter.getItem(position)?.monthKey ?: continue)
            val baseline = top + (headerHeight - textPaint.descent() - textPaint.ascent()) / 2f
            c.drawText(title, textStart, baseline, textPaint)
        }
    }

    /** "2024-3" shown through the month-year pattern; a key of another shape is shown as it is. */
    private fun monthTitle(monthKey: String): String {
        val parts = monthKey.split("-")
        if (parts.size < 2) return monthKey
        return String.format(resources.getString(R.string.everywhere_month_year_string), parts[0], parts[1])
    }
}
