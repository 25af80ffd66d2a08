/*
 * Restyles the room profile sheet's tabs as the selection moves and reports each choice to
 * analytics. Styling touches only the text1 TextView inside a tab's custom view, so a tab without
 * one is tracked but not restyled. Reselecting a tab does nothing.
 */
package app.rennefen

import com.telvilia.vgo.R
import analytics.Analytics
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import app.ui.dispatch3.AnalyticsEvent

class RenneFenTabListener(
    private val fragment: RenneFenFragment,
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val customView = tab.customView
        val textView = customView?.findViewById<TextView>(
            android.R.id.text1,
        )
        textView?.setTextAppearance(
            textView.context,
            R.style.chat_room_group_tab_selected,
        )
        // The activity-tab click is detected by comparing the tab text with the localized title.
        // The profiler event carries the zero-based position, for example "2" for the third tab.
        if (tab.text == fragment.requireContext().getString(R.string.chat_room_group_activity)) {
            Analytics.logEvent(
                "room_data_activity_click",
            )
        }
        val event = AnalyticsEvent(
            "r_show_profiler_bottom_frag",
            7,
        )
        event.putString(
            "type",
            tab.position.toString(),
        )
        Analytics.logEvent(
            event,
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val customView = tab?.customView
        val textView = customView?.findViewById<TextView>(
            android.R.id.text1,
        )
        textView?.setTextAppearance(
            textView.context,
            R.style.chat_room_group_tab_unselected,
        )
    }
}
