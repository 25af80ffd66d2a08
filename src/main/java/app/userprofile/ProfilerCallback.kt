/*
 * A single tab and page listener whose type selects one of four behaviours: profile tabs (0),
 * chat-room decoration tabs (1), gift tabs (2), and an icon banner that can loop (any other
 * value). The obj and holder fields are cast differently in each branch, so the constructor
 * arguments must match the type or the first callback throws ClassCastException. onTabSelected
 * adjusts styling, visibility and analytics. onPageScrollStateChanged acts only for type 3, where
 * it reports drags and wraps a looping banner back to its start.
 */
package app.userprofile

import analytics.Analytics
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import banner.updateSlideWidget
import com.telvilia.selmeria.module.room.component.widget.IconLinkSlideWidget
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import app.binding2.ChatRoomBinding
import app.binding2.ProfileBindingHost
import room.gift.RoomGiftTabsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pager.OnIndexListener
import app.ui.binding.RoomGiftTabsBinding as GiftTabsBinding
import app.ui.binding.IconLinkSlideWidgetBinding
import app.ui.dispatch3.AnalyticsEvent
import app.room.prop.BaseFragment

class ProfilerCallback : OnIndexListener {
    /**
     * Picks the branch in onTabSelected; onPageScrollStateChanged handles only 3.
     */
    val type: Int
    /**
     * Cast per type to UserProfilerFragment, BaseFragment, the gift tabs binding or the banner
     * binding.
     */
    val holder: Any
    /**
     * Cast per type to the profile binding host, the chat room binding, the gift tabs fragment or
     * the banner widget.
     */
    val obj: Any

    constructor(obj: Any, type: Int, holder: Any) : super() {
        this.type = type
        this.obj = obj
        this.holder = holder
    }

    override fun onTabSelected(index: Int) {
        when (this.type) {
            0 -> {
                val binding = this.obj as ProfileBindingHost
                val fragment = this.holder as UserProfilerFragment
                // Bolds the label of the selected tab when it has a custom view containing
                // tvTabName.
                var tab = binding.tab.getTabAt(index)
                if (tab != null) {
                    val view = tab.customView
                    if (view != null) {
                        val tvTabName =
                            view.findViewById<TextView>(R.id.tvTabName)
                        tvTabName?.setTypeface(null, Typeface.BOLD)
                    }
                }
                // The flag is set before logging, so while it stays true, later selections of tab
                // 2 skip these two events.
                if (index == 2 && !fragment.isAnimPending) {
                    fragment.isAnimPending = true
                    Analytics.logEvent("prof_view_soul")
                    Analytics.logEvent("prof_relation_tab_click")
                }
                // Runs for every index so the moment-creation button follows the current tab.
                fragment.updateCreateMomentFab(index)
                if (index == 1) {
                    val event = AnalyticsEvent("moment_profile_moment_tab_click", 7)
                    // "1" means the profile being viewed is the user's own, "2" means someone
                    // else's.
                    event.putString(
                        "type",
                        if (fragment.profileViewModel.isSelf) "1" else "2"
                    )
                    event.report()
                }
            }
            1 -> {
                val binding = this.obj as ChatRoomBinding
                val fragment = this.holder as BaseFragment

                // Tabs 0 and 4 hide the preview and show the user card, with head wear on tab 0
                // and the chat bubble on tab 4.
                if (index == 0 || index == 4) {
                    binding.layoutPreview.root.visibility = View.GONE
                    binding.flUserCard.visibility = View.VISIBLE

                    val flUserHeadWear = binding.flUserHeadWear
                    val clChatBubble = binding.clChatBubble
                    if (index == 0) {
                        flUserHeadWear.visibility = View.VISIBLE
                        clChatBubble.visibility = View.GONE
                    } else if (index == 4) {
                        flUserHeadWear.visibility = View.GONE
                        clChatBubble.visibility = View.VISIBLE
                    }
                } else {
                    // Other tabs hide the card, and the preview comes back only if the fragment
                    // has not hidden it.
                    binding.flUserCard.visibility = View.GONE
                    if (!fragment.isPreviewHidden) {
                        binding.layoutPreview.root.visibility = View.VISIBLE
                    }
                }

                // Report a tab click at most once every 5 minutes per tab
                val array = fragment.tabClickTimes
                // A null slot means the tab was never reported. For example, a click at 1,000,000
                // ms after one at 800,000 ms is skipped, while one 300,000 ms or more later
                // reports and restamps. The index must fit the array.
                if (array[index] == null || System.currentTimeMillis() - (array[index] as Long) >= 300000) {
                    array[index] = System.currentTimeMillis()
                    // Only tabs 0, 1, 4, 6 and 7 map to codes "1" to "5"; other tabs still get a
                    // timestamp but log nothing.
                    val str = when (index) {
                        0 -> "1"
                        1 -> "2"
                        4 -> "3"
                        6 -> "4"
                        7 -> "5"
                        else -> null
                    }
                    if (str != null) {
                        Analytics.logEvent("sto_tab_click", "type", str)
                    }
                }
            }
            2 -> {
                val fragment = this.obj as RoomGiftTabsFragment
                val fragment2 = this.holder as GiftTabsBinding
                // indexOf returns -1 when "baggage" is absent, so no tab matches and the other
                // background is used.
                if (index == fragment.tabCategories.indexOf("baggage")) {
                    fragment2.tabContainer.setBackgroundResource(R.drawable.bg_y14)
                } else {
                    fragment2.tabContainer.setBackgroundResource(R.drawable.bg_y13)
                }
            }
            else -> {
                val widget = this.obj as IconLinkSlideWidget
                // A banner that does not loop passes the index through unchanged.
                if (!widget.looping) {
                    IconLinkSlideWidget.onPageSelected(widget, index)
                } else {
                    // When the banner loops, the end pages act as padding. With five items and no
                    // explicit bounds, start is 0 and end is 4.
                    val endPosition =
                        widget.endPosition ?: (widget.adapter.items.orEmpty().size - 1)
                    val startPosition = widget.startPosition ?: 0
                    // Landing on end does nothing here. Landing on start jumps without animation
                    // to end - 1, for example from 0 to 3.
                    if (index != endPosition) {
                        if (index == startPosition) {
                            val binding = this.holder as IconLinkSlideWidgetBinding
                            binding.imageViewpager.setCurrentItem(endPosition - 1, false)
                        } else {
                            // looping is already true here and both ends were excluded above, so
                            // the index becomes index - 1, for example page 2 maps to item 1.
                            val index_ = if (widget.looping) {
                                val end = widget.endPosition ?: (widget.adapter.items.orEmpty().size - 1)
                                val start = widget.startPosition ?: 0
                                when (index) {
                                    end -> start + 1
                                    start -> end - 1
                                    else -> index - 1
                                }
                            } else {
                                index
                            }
                            IconLinkSlideWidget.onPageSelected(widget, index_)
                        }
                    }
                }

                // The report runs on Dispatchers.Default in GlobalScope, so it is not tied to the
                // widget's lifecycle.
                if (widget.reportEnabled) {
                    GlobalScope.launch(Dispatchers.Default) {
                        updateSlideWidget(widget, index)
                    }
                }
            }
        }
    }

    /**
     * pos is the ViewPager2 scroll state, where 1 is dragging and 0 is idle.
     */
    override fun onPageScrollStateChanged(pos: Int) {
        when (this.type) {
            3 -> {
                val widget = this.obj as IconLinkSlideWidget
                if (pos == 1) {
                    // A drag logs a banner switch only when analyticType is set, and then returns.
                    widget.analyticType?.let { type ->
                        Analytics.logEvent("r_side_banner_switch", "type", type)
                    }
                    return
                }
                if (pos == 0) {
                    val binding = this.holder as IconLinkSlideWidgetBinding
                    // When a looping banner settles on its last adapter page, it jumps without
                    // animation to page 1, for example from page 4 of 5.
                    if (binding.imageViewpager.currentItem == widget.adapter.items.orEmpty().size - 1 && widget.looping) {
                        binding.imageViewpager.setCurrentItem(1, false)
                    }
                }
            }
        }
    }

}
