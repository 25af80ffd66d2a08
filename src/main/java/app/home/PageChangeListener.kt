/*
 * One ViewPager2 callback class serves many screens: kind picks the behaviour and target is cast
 * to the type that kind expects, so a mismatched pair throws ClassCastException on the first
 * event. The no-argument constructor builds kind 1, a composite that forwards every event to a
 * list of callbacks and turns concurrent list changes during dispatch into IllegalStateException.
 * The other kinds update visibility, emit analytics, pause and resume banner auto-scroll, keep a
 * photo preview's checkbox, title and paging in step, or cap fragment lifecycles. Only
 * onPageSelected has a branch for every kind, with an else branch that treats any unlisted kind as
 * ContactActivity.
 */
package app.home

import android.view.View
import androidx.viewpager2.adapter.MaxLifecycleUpdater
import androidx.viewpager2.widget.ViewPager2
import analytics.Analytics
import app.banner.BannerLayout
import app.binding2.HomeRelatedBinding
import app.config2.AppConfigHolder
import app.family.ranking2.FamilyRankingFragment
import app.gamecenter.GameCenterFragment
import prinolia.GiftWeldaNexFragment
import app.home.roomlist.HomeFragment
import app.main.MainTabsFragment
import medal.MedalPageCallback
import medal.MedalTabFragment
import com.luck.picture.lib.adapter.holder.PreviewVideoHolder
import com.luck.picture.lib.config.PictureMimeType
import app.moment.MomentTabsFragment
import app.moment5.MomentCenterFragment
import app.picker.PhotoPreviewFragment
import prop.store.PropStoreFragment
import props.tab.PropsTabFragment
import ranking.RankingFragment
import ranking.RankingTargetFragment
import app.room.ui3.HomeTabFragment
import app.threading.HandlerThreads
import app.ui.dispatch3.AnalyticsEvent
import app.login.LocalUserRepository
import app.view.ViewUtils
import com.bumptech.glide.load.engine.i_2
import com.telvilia.vgo.module.contact.ContactActivity
import me.relex.circleindicator.CircleIndicator3
import java.util.ArrayList
import java.util.ConcurrentModificationException

// kind selects which screen this callback serves; target is that screen's object
class PageChangeListener : ViewPager2.OnPageChangeCallback {
    /**
     * Fixed at construction; each callback method switches on it and silently ignores kinds it has
     * no branch for.
     */
    val kind: Int
    val target: Any

    constructor(kind: Int, target: Any) : super() {
        this.kind = kind
        this.target = target
    }

    constructor() : super() {
        kind = 1
        // The list starts empty with capacity 3; because target is exposed as Any, callbacks have
        // to be added by casting target back to the list.
        target = ArrayList<ViewPager2.OnPageChangeCallback>(3)
    }

    /**
     * Only kinds 1, 2 and 8 react to scroll-state changes.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            1 -> {
                try {
                    (target as ArrayList<ViewPager2.OnPageChangeCallback>).forEach { it.onPageScrollStateChanged(state) }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            2 -> {
                val bannerLayout = target as BannerLayout
                // ViewPager2 uses 0 for idle and 1 for dragging. A drag sets loop and cancels
                // auto-scroll; on the next idle, loop is cleared and auto-scroll is rescheduled.
                // Settling (2) changes nothing, and nothing happens when autoPlay is off.
                if (bannerLayout.autoPlay) {
                    if (state != 0) {
                        if (state == 1) {
                            bannerLayout.loop = true
                            HandlerThreads.getMainHandler().removeCallbacks(bannerLayout.autoScrollRunnable)
                        }
                    } else if (bannerLayout.loop) {
                        bannerLayout.loop = false
                        HandlerThreads.getMainHandler().removeCallbacks(bannerLayout.autoScrollRunnable)
                        // The removeCallbacks just before ensures only one pending auto-scroll
                        // exists; e.g. drag, release and settle, then idle restarts scrolling
                        // autoPlayInterval ms after idle.
                        HandlerThreads.getMainHandler().postDelayed(
                            bannerLayout.autoScrollRunnable,
                            bannerLayout.autoPlayInterval
                        )
                    }
                }
            }
            // Called on every scroll-state change and again on page selection.
            8 -> {
                (target as MaxLifecycleUpdater).updateMaxLifecycle(false)
            }
        }
    }

    /**
     * Only kinds 1 and 7 react to scroll progress.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            1 -> {
                try {
                    (target as ArrayList<ViewPager2.OnPageChangeCallback>).forEach {
                        it.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            7 -> {
                val photoPageFragment = target as PhotoPreviewFragment
                if (photoPageFragment.mediaList.size > position) {
                    // position is the leftmost visible page, so the checkbox follows whichever
                    // page covers most of the screen; e.g. with pageWidth 1080, an offset of 600
                    // px picks position + 1.
                    val media = if (positionOffsetPixels < photoPageFragment.pageWidth / 2) {
                        photoPageFragment.mediaList[position]
                    } else {
                        photoPageFragment.mediaList[position + 1]
                    }
                    // The checkbox is marked only when that media item is among the ViewModel's
                    // selected items.
                    photoPageFragment.checkBox.isSelected =
                        photoPageFragment.viewModel.selectedItems().contains(media)
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            // Kind 0 only acts on page 1.
            0 -> {
                val fragment = target as DiscoverTabFragment
                if (position == 1) {
                    Analytics.logEvent("discover_game_tab_click")
                    val host: GameCenterFragment? = fragment.hostRef.get()
                    host?.refreshGameMatch()
                }
            }
            1 -> {
                try {
                    (target as ArrayList<ViewPager2.OnPageChangeCallback>).forEach { it.onPageSelected(position) }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            2 -> {
                val bannerLayout = target as BannerLayout
                // With canReverse, page 0 and an empty list are skipped; otherwise the real item
                // is position modulo size, e.g. 3 items at position 5 select item 2.
                if (bannerLayout.canReverse) {
                    if (position == 0 || bannerLayout.items.isEmpty()) {
                        return
                    }
                    BannerLayout.updateScrollPosition(bannerLayout, position)
                    val scrollPageListener2 = bannerLayout.scrollPageListener
                    scrollPageListener2?.onItemSelected(bannerLayout.items.getOrNull(position % bannerLayout.items.size))
                } else {
                    val scrollPageListener3 = bannerLayout.scrollPageListener
                    scrollPageListener3?.onItemSelected(bannerLayout.items.getOrNull(position))
                }
            }
            3 -> {
                // Tab id 0 reports code "1" and id 1 reports code "0"; any other id sends the
                // event without a code.
                val field = (target as MomentTabsFragment).tabIds[position].toInt()
                val source = if (field != 0) {
                    if (field != 1) null else "0"
                } else "1"
                val event = AnalyticsEvent("moment_profile_moment_tab_click", 7)
                if (source != null) {
                    event.putString("code", source)
                }
                event.report()
            }
            4 -> {
                val familyRankingFragment = target as FamilyRankingFragment
                val familyRankingBinding = familyRankingFragment.binding
                if (familyRankingBinding != null) {
                    // 0 and 8 are View.VISIBLE and View.GONE: the entry shows only on tabs whose
                    // type is not 5 and only when the config value is present and not blank.
                    val visibility = if (familyRankingFragment.tabTypes[position].toInt() != 5) {
                        val s = (AppConfigHolder.configMap as Map<*, *>)["temp_family_event_reward_entry"] as String?
                        if (s != null && !s.isBlank()) 0 else 8
                    } else 8
                    familyRankingBinding.eventRewardEntry.visibility = visibility
                }
            }
            5 -> {
                val propStoreFragment = target as PropStoreFragment
                val propStoreBinding = propStoreFragment.binding
                // The filter icon shows only on page 6. The list shows and the empty view hides
                // only on page 4, and every other page gets the reverse; a null binding skips each
                // step.
                propStoreBinding?.filterIcon?.visibility = if (position == 6) 0 else 8
                val binding = propStoreFragment.binding
                binding?.emptyView?.visibility = if (position == 4) 8 else 0
                val binding2 = propStoreFragment.binding
                binding2?.listView?.visibility = if (position == 4) 0 else 8
            }
            6 -> {
                // Prop type 5 logs type "1", type 11 logs type "2", and other types log nothing.
                val field2 = (target as PropsTabFragment).propTypes[position].toInt()
                if (field2 != 5) {
                    if (field2 == 11) {
                        Analytics.logEvent("sto_relation_sub_tab_click", "type", "2")
                    }
                } else {
                    Analytics.logEvent("sto_relation_sub_tab_click", "type", "1")
                }
            }
            7 -> {
                val photoPageFragment = target as PhotoPreviewFragment
                photoPageFragment.currentIndex = position
                // The title is one-based; e.g. position 2 of 10 reads "3/10".
                photoPageFragment.toolbar.setTitle("${photoPageFragment.currentIndex + 1}/${photoPageFragment.totalCount}")
                if (photoPageFragment.mediaList.size > position) {
                    val media = photoPageFragment.mediaList[position]
                    // While a video is playing, the newly selected item is measured through the
                    // video path if it has video and through the image path otherwise, and the
                    // callback carries the position.
                    if (photoPageFragment.isVideoPlaying()) {
                        val media2 = photoPageFragment.mediaList[position]
                        if (PictureMimeType.isHasVideo(media2.mimeType)) {
                            photoPageFragment.measureVideo(
                                media2,
                                false,
                                PhotoPreviewFragment.Callback(photoPageFragment, position, 0)
                            )
                        } else {
                            photoPageFragment.measureImage(
                                media2,
                                false,
                                PhotoPreviewFragment.Callback(photoPageFragment, position, 1)
                            )
                        }
                    }
                    // With auto-play on, a video holder that is not playing gets its play button
                    // shown.
                    if (photoPageFragment.viewModel.autoPlayVideo) {
                        val holder = photoPageFragment.holderAdapter.getCurrentHolder(position)
                        if (holder is PreviewVideoHolder && !holder.isPlaying()) {
                            holder.ivPlayButton.visibility = View.VISIBLE
                        }
                    }
                    val bottomNavBar = photoPageFragment.bottomBar
                    if (!PictureMimeType.isHasVideo(media.mimeType)) {
                        PictureMimeType.isHasAudio(media.mimeType)
                    }
                    // The editor is hidden on every selection, whatever the media type.
                    bottomNavBar.editor.visibility = View.GONE
                    // More items load only when the preview is not external, no load is in flight,
                    // loading is enabled and more exist; e.g. with 30 items, positions 19 and 29
                    // trigger it.
                    if (!photoPageFragment.externalPreview && !photoPageFragment.loadingMore) {
                        if (photoPageFragment.viewModel.loadMoreEnabled && photoPageFragment.hasMore) {
                            // Loads the next page when reaching either of the two trigger positions near the end
                            if (position == photoPageFragment.holderAdapter.itemCount - 11 || position == photoPageFragment.holderAdapter.itemCount - 1) {
                                photoPageFragment.loadMore()
                            }
                        }
                    }
                }
            }
            8 -> {
                (target as MaxLifecycleUpdater).updateMaxLifecycle(false)
            }
            9 -> {
                val mainTabsFragment = target as MainTabsFragment
                val binding = mainTabsFragment.binding
                if (position == 0) {
                    if (binding != null) {
                        // Page 0 shows the entry only if shouldShowLotteryEntry allows it; page 1
                        // logs the click and hides it; any other page hides it.
                        binding.entryView.visibility = if (MainTabsFragment.shouldShowLotteryEntry()) 0 else 8
                    }
                } else if (position == 1) {
                    Analytics.logEvent("discover_click")
                    if (binding != null) {
                        binding.entryView.visibility = 8
                    }
                } else {
                    if (binding != null) {
                        binding.entryView.visibility = 8
                    }
                }
            }
            10 -> {
                val medalTabFragment = target as MedalTabFragment
                val binding = medalTabFragment.binding
                if (binding != null) {
                    val topBar = binding.topBar
                    val personalSlot = binding.personalSlot
                    val contributionSlot = binding.roomSlot
                    // Page 0 shows the room slot and makes the personal slot INVISIBLE (still
                    // taking space), while other pages do the reverse. The end button is rebound
                    // with callback kind 1 or 2 to match.
                    if (position == 0) {
                        contributionSlot.visibility = View.VISIBLE
                        personalSlot.visibility = View.INVISIBLE
                        // The panel is shown only when roomDorvoLiaLoaded holds true; a null value
                        // counts as false.
                        medalTabFragment.setSlotPanelVisible(medalTabFragment.viewModel.roomDorvoLiaLoaded.value == true)
                        ViewUtils.setOnSafeClickListener(topBar.imageButtonEnd, MedalPageCallback(medalTabFragment, 1))
                    } else {
                        personalSlot.visibility = View.VISIBLE
                        contributionSlot.visibility = View.INVISIBLE
                        medalTabFragment.setSlotPanelVisible(false)
                        ViewUtils.setOnSafeClickListener(topBar.imageButtonEnd, MedalPageCallback(medalTabFragment, 2))
                    }
                }
            }
            11 -> {
                val event = AnalyticsEvent("gift_wall_naming_tab_click", 7)
                // source is "0" when the gift wall belongs to the current user and "1" otherwise;
                // "to" is the page index as text.
                event.putString(
                    "source",
                    if ((target as GiftWeldaNexFragment).uid == LocalUserRepository.getCurrentUid()) "0" else "1"
                )
                event.putString("to", position.toString())
                Analytics.logEvent(event)
            }
            12 -> {
                val circleIndicator3Controller = target as CircleIndicator3
                // Nothing happens if the indicator is already on this position (the library's own
                // check) or has no dots, the adapter being missing or empty.
                if (circleIndicator3Controller.childCount > 0) {
                    circleIndicator3Controller.animatePageSelected(position)
                }
            }
            13 -> {
                val rankingFragment = target as RankingFragment
                val rankTypes = rankingFragment.menuTypes
                // Pages 0 to 2 each set their own background, pass the page index and menu type to
                // setTopBarEndButton, and log type page + 1; any other position does nothing.
                when (position) {
                    0 -> {
                        val binding = rankingFragment.binding
                        val frame = binding?.tabContainer
                        frame?.setBackgroundResource(2131231070)
                        val r5 = rankTypes.get(0)
                        // A null menu type falls back to 0.
                        rankingFragment.setTopBarEndButton(0, r5 ?: 0.toByte())
                        Analytics.logEvent("rank_tab_click", "type", "1")
                    }
                    1 -> {
                        val binding = rankingFragment.binding
                        val frame = binding?.tabContainer
                        frame?.setBackgroundResource(2131231072)
                        val r5 = rankTypes.get(1)
                        rankingFragment.setTopBarEndButton(1, r5 ?: 0.toByte())
                        Analytics.logEvent("rank_tab_click", "type", "2")
                    }
                    2 -> {
                        val binding = rankingFragment.binding
                        val frame = binding?.tabContainer
                        frame?.setBackgroundResource(2131231071)
                        val r5 = rankTypes.get(2)
                        rankingFragment.setTopBarEndButton(2, r5 ?: 0.toByte())
                        Analytics.logEvent("rank_tab_click", "type", "3")
                    }
                }
            }
            14 -> {
                val rankingTargetFragment = target as RankingTargetFragment
                val arguments = rankingTargetFragment.arguments
                val target2: Byte? = arguments?.getByte("target_type")
                // target_type 2 maps to 0 and 1 maps to 1; anything else, including missing
                // arguments, maps to 2.
                val index = when {
                    target2 != null && target2 == 2.toByte() -> 0
                    target2 != null && target2 == 1.toByte() -> 1
                    else -> 2
                }
                // Nothing is invoked when functionHandler is null.
                rankingTargetFragment.functionHandler?.invoke(index, rankingTargetFragment.tabTargets[position])
            }
            15 -> {
                // Indexing tabList throws if position is outside it; a tab name that is not listed
                // is not logged.
                val str = (target as HomeFragment).tabList[position]
                val type = when (str) {
                    "explore" -> "4"
                    "latest" -> "3"
                    "room" -> "2"
                    "newUserRoom" -> "5"
                    "related" -> "1"
                    else -> null
                }
                if (type != null) {
                    Analytics.logEvent("home_tab_select", "type", type)
                }
            }
            16 -> {
                (target as MomentCenterFragment)
                if (position == 0) {
                    Analytics.logEvent("moment_main_tab_follow_click")
                } else if (position == 1) {
                    Analytics.logEvent("moment_main_tab_square_click")
                }
            }
            17 -> {
                val scrollLevel = HomeTabFragment.secondTabIndex
                val homeRelatedBinding = target as HomeRelatedBinding
                // The indicator is visible only on the page at secondTabIndex.
                if (position == scrollLevel) {
                    homeRelatedBinding.indicator.visibility = View.VISIBLE
                } else {
                    homeRelatedBinding.indicator.visibility = View.GONE
                }
                Analytics.logEvent(
                    "home_related_sub_tab_select",
                    "type",
                    when {
                        // The when takes the first match, so if initialTab and firstTabIndex are
                        // equal, that page logs "1".
                        position == HomeTabFragment.initialTab -> "1"
                        position == HomeTabFragment.firstTabIndex -> "2"
                        else -> "3"
                    }
                )
            }
            else -> {
                // Any kind without its own branch lands here. Page 0 shows the friend filter and
                // hides the follow filter, page 1 does the reverse, and other pages leave both
                // unchanged.
                val contactActivity = target as ContactActivity
                if (position == 0) {
                    val ivFriendFilter = contactActivity.binding.ivFriendFilter
                    ivFriendFilter.visibility = View.VISIBLE
                    contactActivity.binding.ivFollowFilter.visibility = View.GONE
                } else if (position == 1) {
                    val ivFriendFilter = contactActivity.binding.ivFriendFilter
                    ivFriendFilter.visibility = View.GONE
                    contactActivity.binding.ivFollowFilter.visibility = View.VISIBLE
                }
            }
        }
    }
}
