/*
 * Styles the tab labels of NorreLorToFriendsDialog as the selection changes. A selected tab's
 * tv_tab_text becomes 14sp in the important color, and a deselected one goes back to 13sp in the
 * primary color. Selecting the tab whose key is contactList also logs an analytics event.
 */
package app.norrelor

import com.telvilia.vgo.R
import android.util.TypedValue
import android.widget.TextView
import analytics.Analytics
import com.google.android.material.tabs.TabLayout
import com.telvilia.selmeria.module.room.component.share.NorreLorToFriendsDialog

class TabSelectListener constructor(
    val dialog: NorreLorToFriendsDialog,
) : TabLayout.OnTabSelectedListener {

    /**
     * If the tab has no custom view, or that view has no tv_tab_text, the styling is skipped
     * quietly, but the analytics check below still runs.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        val customView = tab.customView
        if (customView != null) {
            val textView = customView.findViewById<TextView>(R.id.tv_tab_text)
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                textView.setTextColor(
                    dialog.requireContext().getColor(R.color.text_important)
                )
            }
        }
        // The tab's position is used as an index into dialog.tabKeys, so those keys must stay in
        // the same order as the tabs. The event fires on every selection, not only the first.
        if (dialog.tabKeys[tab.position] == "contactList") {
            Analytics.logEvent("r_share_show_recent_chat")
        }
    }

    /**
     * Reselecting does nothing, so tapping the current tab again neither restyles it nor logs
     * again.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab == null) return
        val customView = tab.customView ?: return
        val textView = customView.findViewById<TextView>(R.id.tv_tab_text) ?: return
        // These values must mirror the selected style in onTabSelected, or labels keep the wrong
        // size or color after switching.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        textView.setTextColor(
            dialog.requireContext().getColor(R.color.text_primary)
        )
    }
}
