package app.tabs3

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * Tab listener of the prop type tabs ([PropTypeTabsFragment]): the selected tab's title is bold and goes back to
 * normal when the tab is left. The tabs hold plain titles, so the text view is the one inside the tab's own view.
 */
class RoomSwitchRequest : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        titleOf(tab)?.setTypeface(null, Typeface.BOLD)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        titleOf(tab)?.setTypeface(null, Typeface.NORMAL)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun titleOf(tab: TabLayout.Tab): TextView? {
        val view: ViewGroup = tab.customView as? ViewGroup ?: tab.view
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child is TextView) return child
        }
        return tab.customView as? TextView
    }
}
