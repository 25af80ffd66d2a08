package alphabet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatroom.ui.RoomMusicFragment

/**
 * Centres row [position] of the playlist page's list once it is laid out: the first scroll may
 * land before the row is measured, so this one is posted after it, and posts itself again (at most
 * [retries] times) while the row is not laid out yet.
 */
class ScrollRunnable(
    private val fragment: RoomMusicFragment,
    private val layoutManager: LinearLayoutManager,
    private val position: Int,
    private val recyclerView: RecyclerView,
    private val retries: Int,
) : Runnable {
    override fun run() {
        if (fragment.binding == null) return
        val itemView = layoutManager.findViewByPosition(position)
        if (itemView == null) {
            if (retries > 0) {
                recyclerView.post(ScrollRunnable(fragment, layoutManager, position, recyclerView, retries - 1))
            }
            return
        }
        layoutManager.scrollToPositionWithOffset(position, (recyclerView.height - itemView.height) / 2)
    }
}
