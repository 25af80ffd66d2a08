package app.common

import android.view.LayoutInflater
import android.widget.TextView
import app.contactselect.ContactSelectFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.vgo.R

/**
 * Titles the tabs of a pager; [kind] tells which pager.
 * 9: the contact picker ([target] ContactSelectFragment): the followed users, then the friends; a picker showing only
 * friends has the one friends tab. Each tab's title sits in a custom view's text1, which the picker's tab listener
 * resizes.
 */
class DefaultPageChangeListener(private val kind: Int, private val target: Any?) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            9 -> {
                val fragment = target as ContactSelectFragment
                val title = if (position == 0 && !fragment.isOnlyShowFriends) {
                    R.string.contact_tab_following
                } else {
                    R.string.contact_tab_friends
                }
                val view = LayoutInflater.from(tab.parent?.context ?: fragment.requireContext())
                    .inflate(android.R.layout.simple_list_item_1, null, false)
                view.findViewById<TextView>(android.R.id.text1).setText(title)
                tab.customView = view
            }
        }
    }
}
