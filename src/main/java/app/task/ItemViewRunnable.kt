package app.task

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Posted on a list row once the list has laid out after a jump to it ([kind] 1: the room chat's
 * remembered position of a message type): the list scrolls by the row's offset, so the row shows
 * at the top of the list instead of wherever scrollToPosition left it.
 */
class ItemViewRunnable(
    private val recyclerView: RecyclerView,
    private val itemView: View,
    private val kind: Int
) : Runnable {
    override fun run() {
        recyclerView.scrollBy(0, itemView.top)
    }
}
