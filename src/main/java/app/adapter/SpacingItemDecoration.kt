/*
 * Adds spacing around RecyclerView items in one of four arrangements picked by layoutKind. Kind 0
 * separates the first item from the second and third, and those two from each other. Kind 1 is a
 * single list, kind 2 applies a per-column formula, and any other kind is a two-column grid. Kind
 * 0 and the grid swap left and right in right-to-left layouts.
 */
package app.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils

class SpacingItemDecoration(private val spacing: Int, private val layoutKind: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (layoutKind) {
            0 -> {
                val isRtl = AppUtils.appContext.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
                val position = parent.getChildAdapterPosition(view)
                if (position != RecyclerView.NO_POSITION) {
                    // Half the spacing on each facing side puts neighbours a full spacing apart;
                    // for example, 16 gives 8 per side. Positions past 2 get no offsets.
                    val halfSpacing = spacing / 2
                    when (position) {
                        0 -> {
                            if (isRtl) outRect.left = halfSpacing else outRect.right = halfSpacing
                        }

                        1 -> {
                            if (isRtl) outRect.right = halfSpacing else outRect.left = halfSpacing
                            outRect.bottom = halfSpacing
                        }

                        2 -> {
                            if (isRtl) outRect.right = halfSpacing else outRect.left = halfSpacing
                            outRect.top = halfSpacing
                        }
                    }
                }
            }

            // Top spacing only on the first item keeps the gap between items at one spacing, not
            // two.
            1 -> {
                outRect.bottom = spacing
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = spacing
                } else {
                    outRect.top = 0
                }
            }

            2 -> {
                val adapterPosition = parent.getChildAdapterPosition(view)
                val column = adapterPosition % Int.MAX_VALUE
                outRect.left = spacing - column * spacing / Int.MAX_VALUE
                outRect.right = (column + 1) * spacing / Int.MAX_VALUE
                if (adapterPosition < Int.MAX_VALUE) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
            }

            else -> {
                // All sides are cleared first so only the values set below apply.
                outRect.set(
                    0,
                    0,
                    0,
                    0
                )
                outRect.top = spacing
                val halfSpacing = spacing / 2
                val position = parent.getChildAdapterPosition(view)
                // An item with no adapter position keeps just the top spacing.
                if (position == RecyclerView.NO_POSITION || position < 0) {
                    return
                }
                val isRtl = parent.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
                // Even positions form the left column in left-to-right layouts; with spacing 10,
                // positions 0 and 1 each get 5 on their inner side, 10 in total.
                if (position % 2 == 0) { // 左列
                    if (isRtl) {
                        outRect.left = halfSpacing
                    } else {
                        outRect.right = halfSpacing
                    }
                } else { // 右列
                    if (isRtl) {
                        outRect.right = halfSpacing
                    } else {
                        outRect.left = halfSpacing
                    }
                }
            }
        }
    }
}
