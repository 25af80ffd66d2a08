package app.syvidor.swipe

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.selmeria.module.room.component.syvidor.helper.IMoveAndSwipeCallback

/**
 * Drag and swipe of the quick-message list: a long press drags a row to a new place, and a swipe toward the start
 * slides the row's text aside to show its delete button. A row swiped past half the button's width stays open until
 * [closeRequested] (a click elsewhere) closes it; a swipe never removes the row by itself.
 */
class SwipeCallback : ItemTouchHelper.Callback() {

    /** The row left open by the last swipe; -1 when none is. */
    var swipedPosition: Int = -1

    /** The list adapter the moves and swipe offsets are handed to. */
    var adapter: IMoveAndSwipeCallback? = null

    /** Set to close the open row on its next draw. */
    var closeRequested: Boolean = false

    /** The holder of the open row, if any. */
    var openHolder: RecyclerView.ViewHolder? = null

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        adapter?.onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    // A swipe only slides the row open; it never completes into a removal.
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = Float.MAX_VALUE

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = Float.MAX_VALUE

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        val textView = adapter?.getItemTextView(viewHolder)
        val offset = when {
            closeRequested -> 0f
            isCurrentlyActive -> dX
            // Released: a row pulled past half of its button's width stays open, others slide back.
            textView != null && textView.translationX <= -(viewHolder.itemView.width / 8f) -> -Float.MAX_VALUE
            else -> dX
        }
        adapter?.onSwiped(viewHolder, offset)
        if (offset < 0f) {
            openHolder = viewHolder
            swipedPosition = viewHolder.bindingAdapterPosition
        } else if (openHolder === viewHolder) {
            openHolder = null
            swipedPosition = -1
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (closeRequested) {
            adapter?.getItemTextView(viewHolder)?.translationX = 0f
            closeRequested = false
        }
    }
}
