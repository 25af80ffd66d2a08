/*
 * Adds spacing around RecyclerView items, with the layout picked by the mode given at
 * construction. Each branch first lets the base class fill outRect and then overrides some of its
 * sides.
 */
package app.state2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.dp

class RankItemDecoration(private val mode: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (mode) {
            0 -> {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.top = (9f.dp)
            }
            1 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Indexed set on Rect, equivalent to set(left, 16 dp, right, bottom): only top
                // changes.
                outRect[outRect.left, 16f.dp, outRect.right] = outRect.bottom
            }
            2 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Mode 2 and any other value give 8 dp left and right and keep the base class's
                // top and bottom.
                outRect.left = 8.dp
                outRect.right = 8.dp
            }
            else -> {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = 8.dp
                outRect.right = 8.dp
            }
        }
    }
}
