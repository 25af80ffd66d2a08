/*
 * Shows a ten-second countdown in the view's tv_seconds text, then hides the view and removes it
 * from the fragment binding's root.
 */
package app.chatroom.listeners

import android.view.View
import android.widget.TextView
import roombinding.FragmentChatRoomBinding as RoomLayoutBinding
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.ChatRoomFragment
import kotlinx.coroutines.delay

class CountdownDismissJob(
    private val roomFragment: ChatRoomFragment,
    private val rootView: View
) {
    suspend operator fun invoke() {
        val v = rootView
        // Counts down from 10 once per second, then hides and detaches the view
        for (i in 0 until 10) {
            // The text view is looked up on every tick. If it is missing, the loop still waits the
            // full ten seconds.
            val tv = v.findViewById<TextView>(R.id.tv_seconds)
            // As i runs from 0 to 9 the text reads 10 down to 1, so 0 is never shown.
            tv?.text = (10 - i).toString()
            delay(1000L)
        }
        rootView.visibility = View.GONE
        (roomFragment.binding as RoomLayoutBinding?)?.rootView?.removeView(rootView)
    }
}
