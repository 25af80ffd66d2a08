/*
 * Handles taps on a message row, with the mode set by constructor parameter order: (adapter,
 * holder, message) for an item click and (adapter, message, holder) for a delete.
 */
package app.syvidor.edit

import android.view.View
import android.widget.TextView
import app.util2.AppUtils
import kotlin.math.abs

class SyviDorClickListener2 : (View) -> Unit {
    // 0: item click, 1: delete
    private val mode: Int
    private val holder: SyviDorViewHolder
    private val adapter: GiftAdapter
    val message: String

    constructor(adapter: GiftAdapter, message: String, holder: SyviDorViewHolder) {
        this.mode = 1
        this.adapter = adapter
        this.message = message
        this.holder = holder
    }

    constructor(adapter: GiftAdapter, holder: SyviDorViewHolder, message: String) {
        this.mode = 0
        this.adapter = adapter
        this.holder = holder
        this.message = message
    }

    override fun invoke(view: View): Unit {
        when (mode) {
            0 -> {
                val itemTouchHelper = adapter.itemTouchHelper
                // Any row held by the touch helper is closed first, so no row stays swiped open
                // after this tap.
                if (itemTouchHelper != null && itemTouchHelper.selected != null) {
                    itemTouchHelper.callback.closeRequested = true
                    itemTouchHelper.endSwipe()
                }
                // The click is passed on only when binding.e has zero horizontal translation;
                // otherwise the tap does nothing beyond the close above.
                if (abs((holder.binding.e as TextView).translationX) == 0f) {
                    val onItemClick = adapter.onItemClick
                    if (onItemClick != null) {
                        val position = holder.bindingAdapterPosition
                        onItemClick.invoke(message, position)
                    }
                }
            }
            else -> {
                val itemTouchHelper = adapter.itemTouchHelper
                if (itemTouchHelper != null && itemTouchHelper.selected != null) {
                    itemTouchHelper.callback.closeRequested = true
                    itemTouchHelper.endSwipe()
                }
                // Read at tap time; it is -1 (NO_POSITION) when the holder has no current
                // position, and then the removal below falls back to the first entry equal to
                // message.
                val position = holder.bindingAdapterPosition
                val msgList = adapter.msgList
                // The last message can't be deleted: a toast is shown and the list is left
                // unchanged.
                if (msgList.size <= 1) {
                    AppUtils.postShortToastRes(2131888219)
                } else {
                    // Removes the row at its own position, so duplicate texts elsewhere stay.
                    if (position in msgList.indices) msgList.removeAt(position) else msgList.remove(message)
                    adapter.notifyItemRemoved(position)
                    adapter.onMsgListChanged?.invoke(msgList)
                }
            }
        }
    }
}
