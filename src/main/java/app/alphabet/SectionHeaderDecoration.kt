/*
 * Reserves a header band of headerHeight pixels above each item that starts a group and paints
 * that band, in one of two modes set by the constructor. The no-argument constructor (mode 0)
 * serves the country list: the band is filled with a solid colour and shows the uppercased first
 * letter of the country. The Resources constructor (mode 1) serves the bill list: it draws a
 * divider line and the item's month key. getItemOffsets and onDraw use the same adapter test to
 * find group starts, so the space that is reserved matches the space that is painted. If the
 * adapter has another type, nothing is drawn.
 */
package app.alphabet

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import app.util2.dp
import app.util2.dpRounded
import com.telvilia.vgo.module.country.CountrySelectListAdapter as CountryAdapter
import app.bills.BillAdapter
import com.telvilia.appbase.repository.wallet.proto.CurrencyWaterBillItem
import com.telvilia.vgo.R

/**
 * Draws a section header above the first item of each group.
 */
class SectionHeaderDecoration private constructor(
    private val mode: Int,
    private val dividerPaint: Paint,
    private val textPaint: Paint,
    private val headerHeight: Int,
) :
    RecyclerView.ItemDecoration() {
    /**
     * Country mode: 30dp band and 14dp text, with colours given inline.
     */
    constructor() : this(
        mode = 0,
        dividerPaint = Paint().apply {
            color = Color.parseColor("#F7F6F9")
        },
        textPaint = Paint().apply {
            color = Color.parseColor("#BFBFBF")
            textSize = AppUtils.dpToPxRoundedInt(14).toFloat()
            isAntiAlias = true
        },
        headerHeight = AppUtils.dpToPxRoundedInt(30),
    )

    /**
     * Bill mode: colours come from the resources, with a 60dp band, 16dp text and a 1dp divider
     * stroke.
     */
    constructor(resources: Resources) : this(
        mode = 1,
        dividerPaint = Paint().apply {
            color = resources.getColor(R.color.english_assist_divider)
            strokeWidth = AppUtils.dpToPxRoundedInt(1).toFloat()
            isAntiAlias = true
        },
        textPaint = Paint().apply {
            color = resources.getColor(R.color.english_assist_text_normal)
            textSize = AppUtils.dpToPxRoundedInt(16).toFloat()
            isAntiAlias = true
        },
        headerHeight = AppUtils.dpToPxRoundedInt(60),
    )

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
    ) {
        when (mode) {
            1 -> {
                // The base call zeroes outRect first, so an unexpected adapter type returns with
                // no extra space.
                super.getItemOffsets(outRect, view, parent, state)
                val adapter = parent.adapter as? BillAdapter ?: return
                val pos = parent.getChildAdapterPosition(view)
                // Views being removed report NO_POSITION and get no band; only the top edge is
                // ever offset.
                if (pos != RecyclerView.NO_POSITION && adapter.shouldShowMonthHeader(pos)) outRect.set(0, headerHeight, 0, 0)
                else outRect.set(0, 0, 0, 0)
            }

            else -> {
                val adapter = parent.adapter as? CountryAdapter ?: return
                val pos = parent.getChildAdapterPosition(view)
                if (pos != RecyclerView.NO_POSITION && adapter.isFirstOfLetter(pos)) outRect.set(0, headerHeight, 0, 0)
                else outRect.set(0, 0, 0, 0)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        when (mode) {
            1 -> {
                val adapter = parent.adapter as? BillAdapter ?: return
                // The divider and the text are inset 16dp from the left edge, and the line also
                // stops 16dp short of the right edge.
                val contentLeft = 16f.dp.toFloat()
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    val pos = parent.getChildAdapterPosition(child)
                    if (pos == RecyclerView.NO_POSITION || !adapter.shouldShowMonthHeader(pos)
                    ) continue

                    val fm = textPaint.fontMetrics
                    // The band runs from child.top - headerHeight to child.top, so its centre lies
                    // half a band above the child.
                    val headerCenterY = (child.top - headerHeight / 2).toFloat()
                    // Centres the text box on the band's centre; for example, with top -15 and
                    // bottom 5, the baseline is centre + 10 - 5 = centre + 5, so the glyphs span
                    // centre - 10 to centre + 10.
                    val textBaseline = headerCenterY + (fm.bottom - fm.top) / 2 - fm.bottom

                    // The line sits at the top edge of the band, half a dp below it.
                    canvas.drawLine(
                        contentLeft,
                        (child.top - headerHeight) + 0.5f.dpRounded,
                        parent.width - contentLeft,
                        (child.top - headerHeight) + 0.5f.dpRounded,
                        dividerPaint
                    )
                    // Rows that are not a CurrencyWaterBillItem still get the divider but show an
                    // empty label.
                    canvas.drawText(
                        (adapter.getItemOrNull(pos) as? CurrencyWaterBillItem)?.monthKey ?: "",
                        contentLeft,
                        textBaseline,
                        textPaint
                    )
                }
            }

            else -> {
                val adapter = parent.adapter as? CountryAdapter ?: return
                val textX = 16f.dp.toFloat()
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    val pos = parent.getChildAdapterPosition(child)
                    // Uses the same group-start test as getItemOffsets, so only rows that received
                    // a band are painted.
                    if (pos == RecyclerView.NO_POSITION || !adapter.isFirstOfLetter(pos)) continue

                    val fm = textPaint.fontMetrics
                    val headerCenterY = (child.top - headerHeight / 2).toFloat()
                    val textBaseline = headerCenterY + (fm.bottom - fm.top) / 2 - fm.bottom
                    // Fills the whole band across the full width of the list, behind the letter.
                    canvas.drawRect(
                        Rect(0, child.top - headerHeight, parent.width, child.top), dividerPaint
                    )
                    // For example, "brazil" is labelled "B"; a position outside visibleCountries
                    // is labelled "#".
                    canvas.drawText(
                        (adapter.visibleCountries.getOrNull(pos)?.name?.first())?.uppercase()
                            ?: "#", textX, textBaseline, textPaint
                    )
                }
            }
        }
    }
}
