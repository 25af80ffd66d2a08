/*
 * Spaces grid cells so each column gets an equal share of the horizontal gap, swapping left and
 * right when the app configuration is right-to-left, and leaves half of verticalSpacing between
 * rows. With includeEdge, the outer left and right edges are spaced too and the first row gets a
 * top margin. Without it, only the inner gaps are spaced. The last adapter item also gets
 * edgeOffset added to its bottom through lastRowBottomOffset.
 */
package app.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spanCount: Int, private val horizontalSpacing: Int, private val verticalSpacing: Int, private val includeEdge: Boolean, private val edgeOffset: Int? = null) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: android.graphics.Rect,
        view: android.view.View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // This assumes every item takes one span: with spanCount 3, position 7 lands in column 1.
        val column = position % spanCount

        val configuration = parent.context.resources.configuration
        val layoutDirection = configuration.layoutDirection

        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL

        if (includeEdge) {
            if (!isRtl) {
                // For example, with spanCount 3 and spacing 30, columns get left/right of 30/10,
                // 20/20 and 10/30, so both edges are 30 and each inner gap is 10+20=30.
                outRect.left =
                    horizontalSpacing - column * horizontalSpacing / spanCount
                outRect.right =
                    (column + 1) * horizontalSpacing / spanCount
            } else {
                outRect.left =
                    (column + 1) * horizontalSpacing / spanCount
                outRect.right =
                    horizontalSpacing - column * horizontalSpacing / spanCount
            }
            // Only the first row gets a top; later rows are separated solely by the half bottom of
            // the row above.
            if (position < spanCount) {
                outRect.top = verticalSpacing / 2
            }
            outRect.bottom =
                verticalSpacing/2 + lastRowBottomOffset(parent, position, this)
        } else {
            if (!isRtl) {
                // With spanCount 3 and spacing 30, columns get left/right of 0/20, 10/10 and 20/0,
                // so the outer edges are 0 and each inner gap is 20+10=30.
                outRect.left = column * horizontalSpacing / spanCount
                outRect.right =
                    horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            } else {
                outRect.left =
                    horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
                outRect.right = column * horizontalSpacing / spanCount
            }
            // Here the first row gets no top and every later row gets half the spacing on top,
            // while the bottom stays as it is.
            if (position >= spanCount) {
                outRect.top = verticalSpacing / 2
            }
            // This keeps whatever bottom the rect already holds and adds the last-item offset.
            outRect.bottom =
                outRect.bottom + lastRowBottomOffset(parent, position, this)
        }
    }

    companion object {
        /**
         * Only the single last adapter position matches, not every item in the last row. Without
         * an adapter the result is 0, and a null edgeOffset also yields 0.
         */
        fun lastRowBottomOffset(
            parent: RecyclerView,
            position: Int,
            decoration: GridSpacingDecoration
        ): Int {
            if (parent.adapter != null) {
                val lastPosition = parent.adapter?.itemCount?.minus(1)
                if (lastPosition == position) {
                    return (decoration.edgeOffset ?: 0) + 0
                }
            }
            return 0
        }
    }
}
