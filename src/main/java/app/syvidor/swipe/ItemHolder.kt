package app.syvidor.swipe

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** The touch helper of the quick-message list, run by [callback]; it can close the row a swipe left open. */
class ItemHolder(val callback: SwipeCallback) : ItemTouchHelper(callback) {

    /** The row a swipe left open, if any. */
    val selected: RecyclerView.ViewHolder?
        get() = callback.openHolder

    /** Closes the open row, putting its text back in place. */
    fun endSwipe() {
        val holder = callback.openHolder ?: return
        callback.adapter?.getItemTextView(holder)?.translationX = 0f
        callback.openHolder = null
        callback.swipedPosition = -1
        callback.closeRequested = false
    }
}
