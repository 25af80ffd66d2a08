package view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even space between grid cells: [spacing] pixels between neighbours, half of it on each side. */
class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = spacing / 2
        outRect.set(half, half, spacing - half, spacing - half)
    }
}
