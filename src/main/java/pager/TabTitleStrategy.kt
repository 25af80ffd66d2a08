package pager

import android.view.LayoutInflater
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.vgo.R

/**
 * Tab titles of the room profile sheet ([kind] 5, the only one created): each tab gets a custom view
 * whose title is the platform text1 view (the tab listener restyles it on selection), titled room
 * info, members, activity and reception rank in the pager's page order.
 */
class TabTitleStrategy(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val tabView = LayoutInflater.from(tab.view.context).inflate(R.layout.chat_room_group_tab, null)
        tab.setCustomView(tabView)
        when (position) {
            0 -> tab.setText(R.string.chat_room_group_info)
            1 -> tab.setText(R.string.chat_room_group_member)
            2 -> tab.setText(R.string.chat_room_group_activity)
            3 -> tab.setText(R.string.chat_room_group_reception)
        }
    }
}
