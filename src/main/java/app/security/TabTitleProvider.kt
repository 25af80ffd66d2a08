package app.security

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.vgo.R

/**
 * Names the tabs of a paged screen; [kind] says which screen. Kind 12: the couple hut page
 * (RelationFragment, its pages those of TopicPagerAdapter type 7): the couple list, then the
 * special relations.
 */
class TabTitleProvider(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            12 -> tab.setText(if (position == 0) R.string.relation_tab_couple else R.string.relation_tab_special)
        }
    }
}
