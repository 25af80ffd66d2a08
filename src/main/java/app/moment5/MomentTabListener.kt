package app.moment5

import com.google.android.material.tabs.TabLayout

/** Enlarges the selected tab's title of the moment centre and restores the others. */
class MomentTabListener(val fragment: MomentCenterFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        fragment.applyTabTextSize(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        fragment.applyTabTextSize(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
