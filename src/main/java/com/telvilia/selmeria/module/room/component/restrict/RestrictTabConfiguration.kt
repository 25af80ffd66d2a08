package com.telvilia.selmeria.module.room.component.restrict

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.vgo.R

/**
 * Titles of the two pages of the room restriction list: the users restricted now, then the
 * record of restrictions.
 */
class RestrictTabConfiguration : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> tab.setText(R.string.room_restrict_tab_restricted)
            1 -> tab.setText(R.string.room_restrict_tab_records)
        }
    }
}
