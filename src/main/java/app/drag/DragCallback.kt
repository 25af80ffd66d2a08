package app.drag

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.vgo.R

/** Puts a dragged row back as it was before the drag. */
object DragCallback {
    /** Restores the elevation saved while dragging and resets the translation. */
    @JvmStatic
    fun clearView(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        val tag = view.getTag(R.id.item_touch_helper_previous_elevation)
        if (tag is Float) {
            ViewCompat.setElevation(view, tag)
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null)
        view.translationX = 0f
        view.translationY = 0f
    }
}
