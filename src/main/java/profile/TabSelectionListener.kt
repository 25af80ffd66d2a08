package profile

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.telvilia.vgo.R

/**
 * The profile screen's tab strip: the selected tab's name (tv_tab_name of u_profile_tab_item,
 * which ProfilerResultHandler sets as each tab's custom view) is bold, the others plain.
 */
class TabSelectionListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) = setBold(tab, true)

    override fun onTabUnselected(tab: TabLayout.Tab?) = setBold(tab, false)

    override fun onTabReselected(tab: TabLayout.Tab?) = setBold(tab, true)

    private fun setBold(tab: TabLayout.Tab?, bold: Boolean) {
        // Tabs without the custom name view are left as they are.
        val name = tab?.customView?.findViewById<TextView>(R.id.tv_tab_name) ?: return
        name.setTypeface(Typeface.create(name.typeface, if (bold) Typeface.BOLD else Typeface.NORMAL))
    }
}
