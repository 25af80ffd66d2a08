/*
 * Changes a tab's title style to semibold when the tab is selected and back to regular when it is
 * unselected. It also logs which medal page was picked by comparing the title's text with two
 * string resources.
 */
package medal

import com.telvilia.vgo.R
import analytics.Analytics
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.bumptech.glide.load.engine.i_2

class MedalTabListener(private val owner: MedalTabFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val customView = tab?.customView
        val title = customView?.findViewById<TextView>(android.R.id.text1)
        title?.setTextAppearance(title.context, R.style.TextAppearance_medovv_14_semibold)
        val text = title?.text
        // Matching is done on the displayed text. A title that matches neither string logs
        // nothing, and the early return keeps the two events exclusive.
        if (text == owner.resources.getString(R.string.vpp_medal_types)) {
            Analytics.logEvent("medal_page_click", "type", "1")
            return
        }
        if (text == owner.resources.getString(R.string.vpp_medal_honor_wall)) {
            Analytics.logEvent("medal_page_click", "type", "2")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val customView = tab?.customView
        val title = customView?.findViewById<TextView>(android.R.id.text1)
        title?.setTextAppearance(title.context, R.style.TextAppearance_medovv_14_regular)
    }
}
