package app.dispatch

import android.view.View
import app.room.seat2.SetSeatModeFragment
import com.google.android.material.tabs.TabLayout

/**
 * Click on the custom view of one seat-mode tab in [fragment]: switches the room to
 * [seatModeType] (1 first come first serve, 2 queue). The tab itself is selected later, when the
 * room info reports the new mode. [kind] is the variant of the listener and [tab] the tab the
 * view belongs to.
 */
class TabClickListener(
    private val seatModeType: Int,
    private val kind: Int,
    private val tab: TabLayout.Tab,
    private val fragment: SetSeatModeFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The shared list click handler holds the seat-mode tab branch (its kind 1): the queue
        // mode first checks the level limit and asks for confirmation.
        ActionClickListener(seatModeType, kind, tab, fragment).onClick(v ?: return)
    }
}
