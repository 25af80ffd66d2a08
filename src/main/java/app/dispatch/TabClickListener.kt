package app.dispatch

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.room.seat2.SetSeatModeFragment
import app.room.seat2.changeSeatMode
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch

/**
 * Click on the custom view of one seat-mode tab in [fragment]: asks the server to switch the room
 * to [seatModeType] (1 first come first serve, 2 queue). The tab itself is selected later, when
 * the room info reports the new mode. [kind] is the variant of the listener and [tab] the tab the
 * view belongs to.
 */
class TabClickListener(
    private val seatModeType: Int,
    private val kind: Int,
    private val tab: TabLayout.Tab,
    private val fragment: SetSeatModeFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.lifecycleScope.launch {
            changeSeatMode(fragment, seatModeType)
        }
    }
}
