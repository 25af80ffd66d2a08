/*
 * Puts spacing before every list item except the first: on the left in horizontal lists and on top
 * in vertical ones. With includeEdge, the first item also gets edgeSpacing before it and the last
 * item gets it after, falling back to spacing when edgeSpacing is null. An orientation other than
 * the two RecyclerView constants leaves the rect unchanged.
 */
package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinearSpacingDecoration(private val spacing: Int, private val orientation: Int, private val includeEdge: Boolean = false, private val edgeSpacing: Int? = null) : RecyclerView.ItemDecoration() {

    /**
     * The form the list screens call: spacing, orientation, the default-argument mask (always 8:
     * the edge spacing is left out, so it falls back to spacing) and includeEdge.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(spacing: Int, orientation: Int, defaultsMask: Int, includeEdge: Boolean) :
        this(spacing, orientation, includeEdge, null)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The leading gap uses the layout position, while the edge checks below use the adapter
        // position; the two can differ while adapter changes are being laid out.
        val pos = parent.getChildLayoutPosition(view)
        when {
            // For example, a vertical list with spacing 8 gets top 0 on item 0 and top 8 on every
            // later item, so each gap is 8.
            pos == 0 -> {
                when (orientation) {
                    RecyclerView.HORIZONTAL -> {
                        outRect.left = 0
                    }

                    RecyclerView.VERTICAL -> {
                        outRect.top = 0
                    }
                }
            }

            else -> {
                when (orientation) {
                    RecyclerView.HORIZONTAL -> {
                        outRect.left = spacing
                    }

                    RecyclerView.VERTICAL -> {
                        outRect.top = spacing
                    }
                }
            }
        }

        // This runs after the gap step, so it replaces the first item's 0 with the edge value.
        if (includeEdge) {
            val edge = edgeSpacing ?: spacing
            if (parent.getChildAdapterPosition(view) == 0) {
                when (orientation) {
                    RecyclerView.HORIZONTAL -> {
                        outRect.left = edge
                    }

                    RecyclerView.VERTICAL -> {
                        outRect.top = edge
                    }
                }
            }

            // This needs an adapter set, or the !! throws. A single-item list matches both checks
            // and gets the edge on both sides.
            if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
                when (orientation) {
                    RecyclerView.HORIZONTAL -> {
                        outRect.right = edge
                    }

                    RecyclerView.VERTICAL -> {
                        outRect.bottom = edge
                    }
                }
            }
        }
    }
}
