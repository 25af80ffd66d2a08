package app.props

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.vgo.R
import prop.store.PropStoreFragment

/**
 * Names the tabs of a prop pager; [kind] says whose pager it is.
 * - 3: the "my props" page ([PropStoreFragment]), whose pages hold, in order, the prop types in
 *   [MY_PROPS_TAB_TYPES] (TabPagerAdapter's kind 4); a type without a title leaves its tab unnamed.
 */
class PropTabConfigStrategy(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            else -> {
                val propType = MY_PROPS_TAB_TYPES.getOrNull(position) ?: return
                storeTabTitleRes(propType)?.let { tab.setText(it) }
            }
        }
    }

    companion object {
        /** The first prop type of each page of the "my props" pager. */
        @JvmField
        val MY_PROPS_TAB_TYPES = intArrayOf(1, 2, 12, 1000002, 4, 9, 5, 1000003, 6, 7)

        /**
         * The store's tab title for a prop type, as DispatchingCallback names the store tabs, and the
         * titles of the bag's own types (entrance effects, profile card frames: SysPropItem's types).
         */
        @JvmStatic
        fun storeTabTitleRes(propType: Int): Int? =
            when (propType) {
                1 -> 2131888436
                2 -> 2131888441
                12 -> 2131888439
                1000001, 1000002 -> 2131888417
                4 -> 2131888426
                9 -> 2131888434
                5, 11 -> 2131888461
                8 -> 2131888468
                SysPropItem.TYPE_JOIN_EFFECT -> R.string.prop_tab_join_effect
                SysPropItem.TYPE_PERSONAL_CARD_BORDER -> R.string.prop_tab_card_border
                else -> null
            }
    }
}
