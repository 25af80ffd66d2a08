package app.main

import android.view.View
import app.util2.AppPreferences
import com.google.android.material.tabs.TabLayout

/** Hides the mine tab badge the first time the tab is selected and remembers it. */
class MineTabSelectedListener : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Only position 4 has the badge.
        if (tab.position == 4) {
            val badge = tab.customView?.findViewById<View>(2131363628)
            // The preference is written only while the badge is visible, so selecting the tab
            // again does nothing.
            if (badge != null && badge.visibility == View.VISIBLE) {
                tab.customView?.findViewById<View>(2131363628)?.visibility = View.GONE
                AppPreferences.instance!!.putBoolean("return_first_click_mine_tab", true)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
}
