package room

import android.view.View
import com.telvilia.selmeria.module.room.ChatRoomFragment

/**
 * Posted on the room's seat area after the seat layout changed (kind 1: the mic-seat info arrived,
 * kind 2: it went away): once the seat area has its new size, the room's sidebars are laid out
 * again around it. Does nothing once the fragment has left its activity.
 */
class SeatLayoutRunnable(
    private val seatLayout: View,
    private val fragment: ChatRoomFragment,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (!fragment.isAdded || !seatLayout.isAttachedToWindow) return
        fragment.sidebarComponent?.scheduleRelayout(0)
    }
}
