package photowall

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The row line of the photo manager's grid: [lineView] is laid along the bottom of the grid's
 * first row, and hidden while the grid has a single row or no items.
 */
class PhotoWallRawLineComponent(private val recyclerView: RecyclerView, private val lineView: View) {

    /** Moves [lineView] under the first row, as the grid is laid out now. */
    fun updateLocation() {
        val spanCount = (recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        val firstRowItem = recyclerView.findViewHolderForAdapterPosition(0)?.itemView
        if (itemCount <= spanCount || firstRowItem == null) {
            lineView.visibility = View.GONE
            return
        }
        lineView.visibility = View.VISIBLE
        lineView.x = recyclerView.x
        lineView.y = recyclerView.y + firstRowItem.bottom
    }
}
