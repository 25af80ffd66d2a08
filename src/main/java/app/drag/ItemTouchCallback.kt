/*
 * Hands RecyclerView drag gestures to an ItemTouchHelperAdapter. getMovementFlags turns on
 * dragging only, and onMove passes the source and target binding positions to the adapter. When
 * the gesture ends, clearView puts the dragged view back into its resting state.
 */
package app.drag

import com.telvilia.vgo.R
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.action.ItemMoveCallback.ItemTouchHelperAdapter

class ItemTouchCallback(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    // Dragging in all four directions, no swiping
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val swipeFlags = 0
        val i = ItemTouchHelper.START or ItemTouchHelper.END
        // Swipe flags of zero turn swiping off, which is why onSwiped is empty.
        return makeMovementFlags(i or ItemTouchHelper.UP or ItemTouchHelper.DOWN, swipeFlags)
    }

    // Moves the dragged item to the target position
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true tells ItemTouchHelper that the move took place, so the adapter is
        // expected to have reordered its data by this point.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    // Restores the elevation saved while dragging and resets the translation
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val View = viewHolder.itemView
        val tag = View.getTag(R.id.item_touch_helper_previous_elevation)
        if (tag is Float) {
            ViewCompat.setElevation(View, tag)
        }
        // Clearing the tag lets the next drag record a fresh elevation.
        View.setTag(R.id.item_touch_helper_previous_elevation, null as Any?)
        View.setTranslationX(0.0f)
        View.setTranslationY(0.0f)
        adapter.javaClass
    }
}
