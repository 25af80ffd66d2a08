/*
 * Supplies the pages of a ViewPager2 for several screens, with pageType picking the set.
 * createFragment maps each pair of pageType and position to a new fragment, often with arguments.
 * getItemCount gives the page count for each pageType. Positions that createFragment does not
 * handle end in an IllegalArgumentException or, through the final !!, a NullPointerException, so
 * the two methods must stay in step. The three constructors differ only in the host they pass to
 * FragmentStateAdapter.
 */
package app.moment.topic

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.dispatch3.AnalyticsEvent
import app.chatroom.mute.RoomMessageDisableFragment
import app.chatroom.mute.RoomMessageDisablePagingFragment
import app.entry.DiaEntryFragment
import app.taltenor.ValnoToCreateDialog
import app.bills.BillFragment
import app.following.RelatedRoomListFragment
import app.prop.store.BackgroundMineFragment
import app.relation.ui.SpecialRelationFragment
import app.room.ui3.HomeTabFragment
import app.search.SearchFragment
import app.status.StorePropsFragment
import androidx.core.os.bundleOf
import app.viewmodel3.BlackRecordFragment
import app.viewmodel3.KickRecordFragment
import app.viewmodel3.RoomManageFragment
import app.wallet.crystal.CrystalFragment
import com.telvilia.vgo.module.relation.couple.CPListFragment
import com.telvilia.vgo.module.wallet.WalletFragment
import medal.MedalGroupFragment
import room.search.SearchRoomFragment

class TopicPagerAdapter : FragmentStateAdapter {

    /**
     * Fixed at construction and read on every call to createFragment and getItemCount.
     */
    private val pageType: Int

    /**
     * @param type selects which set of pages this adapter creates
     */
    constructor(fragmentActivity: FragmentActivity, type: Int) : super(fragmentActivity) {
        this.pageType = type
    }

    /**
     * Pages hosted by [fragment] (its child fragments); @param type selects which set of pages
     * this adapter creates
     */
    constructor(fragment: Fragment, type: Int) : super(fragment) {
        this.pageType = type
    }

    /**
     * @param type selects which set of pages this adapter creates
     */
    constructor(
        fragmentManager: FragmentManager, lifecycle: Lifecycle, type: Int
    ) : super(fragmentManager, lifecycle) {
        this.pageType = type
    }

    /**
     * A branch that yields null makes the trailing !! throw.
     */
    override fun createFragment(position: Int): Fragment {
        return when (pageType) {
            //The page of selecting topic (loading topic list under different tabs)
            0 -> TopicListFragment().apply {
                // Position 1 gets source type 2 and every other position gets 1; for example,
                // position 0 gives 1.
                arguments = bundleOf(
                    "topic_source_type" to if (position == 1) 2 else 1
                )
            }
            //search page
            1 -> when (position) {
                0 -> SearchFragment()
                // Positions 1 and 2 share one fragment class and differ only in the "type"
                // argument, 1 or 2.
                1 -> SearchRoomFragment().apply {
                    arguments = Bundle().apply {
                        putInt("type", 1)
                    }
                }
                2 -> SearchRoomFragment().apply {
                    arguments = Bundle().apply {
                        putInt("type", 2)
                    }
                }

                else -> null
            }

            2 -> when (position) {
                0 -> RoomMessageDisableFragment()
                1 -> RoomMessageDisablePagingFragment()
                else -> throw IllegalArgumentException("Invalid position: $position")
            }

            3 -> when (position) {
                // Positions 0 and 1 open the same fragment with medalGroup 1 and 2.
                0 -> MedalGroupFragment().apply {
                    arguments = Bundle().apply {
                        putInt("medalGroup", 1)
                    }
                }

                1 -> MedalGroupFragment().apply {
                    arguments = Bundle().apply {
                        putInt("medalGroup", 2)
                    }
                }

                else -> null
            }

            // The position is passed through as is, so the two pages get lucky_bag_type 0 and 1.
            4 -> ValnoToCreateDialog().apply {
                arguments = Bundle().apply {
                    putInt("lucky_bag_type", position)
                }
            }

            5 -> when (position) {
                0 -> WalletFragment()
                1 -> DiaEntryFragment()
                2 -> CrystalFragment()
                else -> null
            }

            // billType is position + 1, so positions 0 to 5 give 1 to 6, matching the count of 6.
            6 -> if (position in 0..5) BillFragment().apply {
                arguments = Bundle().apply {
                    putInt("billType", position + 1)
                }
            } else null

            7 -> when (position) {
                0 -> CPListFragment()
                1 -> SpecialRelationFragment()
                else -> null
            }

            8 -> when (position) {
                0 -> {
                    BlackRecordFragment()
                }
                1 -> {
                    // Reported every time this position's fragment is created, not when the page
                    // is only shown again.
                    AnalyticsEvent("r_kick_record_page_show", 7).apply {
                        putString("type", "2")
                        report()
                    }
                    RoomManageFragment().apply {
                        arguments = bundleOf(
                            "query_type" to 2
                        )
                    }
                }
                2 -> {
                    // Analytics type "3" goes with query_type 4, while position 1 pairs "2" with
                    // query_type 2.
                    AnalyticsEvent("r_kick_record_page_show", 7).apply {
                        putString("type", "3")
                        report()
                    }
                    RoomManageFragment().apply {
                        arguments = bundleOf(
                            "query_type" to 4
                        )
                    }
                }
                3 -> {
                    KickRecordFragment()
                }
                else -> throw IllegalArgumentException("Invalid position: $position")
            }

            9 -> RelatedRoomListFragment().apply {
                arguments = Bundle().apply {
                    // The branches are checked in order, so if initialTab and firstTabIndex were
                    // equal, related_type 1 would win; any other position gets 3.
                    when (position) {
                        HomeTabFragment.Companion.initialTab-> putInt("related_type", 1)
                        HomeTabFragment.Companion.firstTabIndex-> putInt("related_type", 2)
                        else-> putInt("related_type", 3)
                    }
                }
            }


            else -> when (position) {
                // This branch serves every pageType not listed above, including negative values.
                0 -> StorePropsFragment()
                1 -> BackgroundMineFragment()
                else -> null
            }
        }!!
    }

    /**
     * Each count must match the positions createFragment handles; for example, type 8 gives 4
     * pages for positions 0 to 3, and type 6 gives 6 pages for positions 0 to 5.
     */
    override fun getItemCount(): Int {
        return when (pageType) {
            //话题页面
            0 -> 2
            1 -> 3
            2 -> 2
            3 -> 2
            4 -> 2
            5 -> 3
            6 -> 6
            7 -> 2
            8 -> 4
            9 -> 3
            else -> 2
        }
    }

}
