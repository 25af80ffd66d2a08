/*
 * Serves the fragment pages of a ViewPager2 for several screens, and the integer kind set by each
 * constructor picks which ones: emotion tabs, one tab's emotion grid pages, moment tabs, prop
 * store tabs, the five main tabs, gift pages, or the home room-list tabs. Each constructor fixes
 * kind and fills payload and owner with what that kind reads; the overrides then cast them back
 * per kind. Grid fragments made here get the adapter as their listener, so emotion taps come back
 * through onEmotionClick and are passed on. Kinds 6 and 7 derive page ids from content, so
 * replacing owner's data changes which fragments are kept.
 */
package app.emotion.play

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.chatroom.repository.emotion.proto.EmotionDto
import com.telvilia.selmeria.module.room.component.emotion.grid.single.EmotionSingleGridAdapter
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import app.callback.CallbackDispatcher
import contact.ContactInfo
import com.telvilia.selmeria.module.room.component.emotion.grid.single.EmotionSingleGridAdapter.OnItemClickListener as EmotionClickCallback
import room.tabs.InviteTabsFragment as EmotionMultiGridsFragment
import com.telvilia.selmeria.module.room.component.emotion.grid.single.EmotionSingleGridAdapter.OnItemClickListener as EmotionPanelCallback
import emotion.ui.EmotionFragment as EmotionSingleGridFragment
import app.log.LogUtil
import app.home.DiscoverTabFragment
import homeroom.HomeRoomFragment
import app.home.roomlist.HomeFragment
import app.home2.NewUserListFragment
import app.home2.RoomsFragment
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.moment.FollowMomentListFragment
import app.moment.MomentTabsFragment
import app.moment5.MomentCenterFragment
import app.message.conversation.MessageFragment
import app.props.StorePropsFragment
import props.tab.PropsTabFragment as PropsTabsFragment
import app.room.ui3.HomeTabFragment
import chatroom.gift.GiftPanelFragment
import room.gift.RoomGiftPagesFragment
import explore.ExploreFragment
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch

/**
 * Pager adapter shared by several tab pages; [kind] selects which pages it serves.
 */
@Suppress("UNCHECKED_CAST")
class PanelPagerAdapter : FragmentStateAdapter, EmotionSingleGridAdapter.OnItemClickListener {

    /**
     * Set once by the constructor: 1 emotion grid pages, 0 or 2 as passed in for emotion tabs, 3
     * moments, 4 props, 5 main tabs, 6 gifts, 7 home tabs; any other value takes the home-tab
     * branches.
     */
    @JvmField
    val kind: Int

    /**
     * Per kind: emotion tab ids, emotion pages, created moment fragments,
     * props receiver, gift category or new user room strategy.
     */
    @JvmField
    var payload: Any? = null

    /** The pages of emotions the grid pager shows (the payload of the grid kinds). */
    val originalDataList: Any?
        get() = payload

    /**
     * Per kind: emotion click callback, hosting fragment, or the gift pages.
     */
    @JvmField
    var owner: Any? = null

    /** The gift pages (kind 6): eight gifts a page, in the category's order. */
    val pages: ArrayList<List<SysGiftDto>>
        get() = owner as ArrayList<List<SysGiftDto>>

    /** The page (kind 6) that holds the gift with [giftId], or -1 when no page has it. */
    fun getPositionOfGift(giftId: Long): Int = pages.indexOfFirst { page -> page.any { it.id == giftId } }

    /**
     * Kinds 6 and 7 use the hash of the page's gift list or tab name as its id; for tabList
     * ["room", "latest"] the ids are "room".hashCode() and "latest".hashCode().
     * FragmentStateAdapter then recreates a page only when its content's id changes. Other kinds
     * keep the default position-based ids.
     */
    override fun getItemId(position: Int): Long {
        return when (kind) {
            6 -> (owner as ArrayList<*>)[position].hashCode().toLong()
            7 -> (owner as HomeFragment).tabList[position].hashCode().toLong()
            else -> super.getItemId(position)
        }
    }

    /**
     * Must give the same ids as getItemId: it rebuilds them from the current list, so a kept
     * fragment whose id is no longer present is dropped.
     */
    override fun containsItem(itemId: Long): Boolean {
        return when (kind) {
            6 -> (owner as ArrayList<List<SysGiftDto>>).map { it.hashCode().toLong() }.contains(itemId)
            7 -> (owner as HomeFragment).tabList.map { it.hashCode().toLong() }.contains(itemId)
            else -> super.containsItem(itemId)
        }
    }

    /**
     * Each kind reads its count from the same object createFragment reads, so positions stay in
     * range.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0, 2 -> (payload as Set<*>).size
            1 -> {
                val pages = payload as ArrayList<*>
                LogUtil.debug("EmotionMultiGridsViewPagerAdapter", "createFragment position:" + pages.size)
                pages.size
            }

            3 -> (owner as MomentTabsFragment).tabIds.size
            4 -> (owner as PropsTabsFragment).propTypes.size
            // Fixed at five, matching positions 0 to 4 handled in createFragment.
            5 -> 5
            6 -> {
                val giftPages = owner as ArrayList<*>
                LogUtil.debug("GiftViewPagerAdapter", "createFragment position:" + giftPages.size)
                giftPages.size
            }

            else -> (owner as HomeFragment).tabList.size
        }
    }

    override fun createFragment(position: Int): Fragment {
        return when (kind) {
            0, 2 -> {
                val tabIds = payload as Set<*>
                EmotionMultiGridsFragment().apply {
                    arguments = Bundle().apply {
                        // The tab at a position comes from the Set's iteration order, and each
                        // element must be a Number.
                        putLong("tabId", (tabIds.elementAt(position) as Number).toLong())
                    }
                    // Taps in the tab's grids reach this adapter's onEmotionClick.
                    listener = this@PanelPagerAdapter
                }
            }

            1 -> {
                LogUtil.debug("EmotionMultiGridsViewPagerAdapter", "createFragment position:$position")
                // The grid page at this position; its list becomes the grid adapter's data when
                // the fragment is made.
                val list = (payload as ArrayList<List<EmotionDto>>)[position]
                EmotionSingleGridFragment().apply {
                    LogUtil.debug("EmotionSingleGridFragment", "initViewData list size:" + list.size)
                    emotionAdapter.apply {
                        data = list
                        notifyDataSetChanged()
                    }
                    listener = this@PanelPagerAdapter
                }
            }

            3 -> {
                val moments = owner as MomentTabsFragment
                val subFragments = payload as MutableMap<Int, Fragment>
                // Tab id 0 builds the all-moments list; any other id builds the follow list.
                if (moments.tabIds[position] == 0) {
                    // 全量TAB
                    val userId = moments.getViewModel().userId
                    UserMomentListFragment().apply {
                        profile = null
                        arguments = bundleOf(
                            "sourceType" to 2,
                            "listType" to 1,
                            "userId" to userId,
                            "topicId" to null
                        )
                        // A change of source in the all-moments list makes the host rebuild its
                        // tabs.
                        onSourceChanged = { moments.refreshTabs() }
                        // The fragment is kept in payload under key 0 (the follow list under 1),
                        // replacing any earlier one.
                        subFragments[0] = this
                    }
                } else {
                    // 关注TAB
                    val userId = moments.getViewModel().userId
                    val userProfile = moments.getViewModel().profile
                    FollowMomentListFragment().apply {
                        profile = userProfile
                        arguments = bundleOf(
                            "sourceType" to 1,
                            "listType" to 0,
                            "userId" to userId
                        )
                        subFragments[1] = this
                    }
                }
            }

            4 -> {
                val propsType = (owner as PropsTabsFragment).propTypes[position]
                // The receiver may be null and is put in the arguments as it is.
                val receiver = payload as ContactInfo?
                StorePropsFragment().apply {
                    arguments = bundleOf().apply {
                        putInt("propsType", propsType)
                        putParcelable("receiver", receiver)
                    }
                }
            }

            // Any position outside 0 to 4 yields null, and the !! below throws; getItemCount of 5
            // keeps positions inside that range.
            5 -> when (position) {
                0 -> HomeFragment().apply {
                    arguments = Bundle().apply {
                        putInt("fragment_position", position)
                    }
                }

                1 -> {
                    val mainTabs = owner as MainTabsFragment
                    DiscoverTabFragment().apply {
                        // The host gets a soft reference to this page. A tab selection asked for
                        // before the page existed is applied now: the flag is cleared first, then
                        // resetToFirstTab runs.
                        mainTabs.cachedFragmentRef = SoftReference(this) // 缓存该页的soft引用
                        if (mainTabs.pendingTabSelect) { // 有待处理的请求时立即加载，并清除标记
                            mainTabs.pendingTabSelect = false
                            resetToFirstTab()
                        }
                        arguments = Bundle().apply {
                            putInt("fragment_position", position)
                        }
                    }
                }

                2 -> MomentCenterFragment().apply {
                    arguments = Bundle().apply {
                        putInt("fragment_position", position)
                    }
                }

                3 -> MessageFragment().apply {
                    arguments = Bundle().apply {
                        putInt("fragment_position", position)
                    }
                }

                4 -> MineFragment().apply {
                    // The owner is cast to MainTabsFragment only when the item is clicked.
                    onItemClick = {
                        (this@PanelPagerAdapter.owner as MainTabsFragment).jumpToGameCenter()
                    }
                    arguments = Bundle().apply {
                        putInt("fragment_position", position)
                    }
                }

                else -> null
            }!!

            6 -> {
                LogUtil.debug("GiftViewPagerAdapter", "createFragment position:$position")
                // This page's gifts come from owner, and the category string from payload.
                val list = (owner as ArrayList<List<SysGiftDto>>)[position]
                val category = payload as String?
                GiftPanelFragment().apply {
                    adapter.items = list
                    adapter.type = category
                    adapter.notifyDataSetChanged()
                    // Only the "baggage" category also observes baggage updates; every gift page
                    // observes gift updates. Both coroutines run in the fragment's lifecycleScope
                    // and end with it.
                    if (category == "baggage") {
                        lifecycleScope.launch {
                            observeBaggageUpdates()
                        }
                    }
                    lifecycleScope.launch {
                        observeGiftUpdates()
                    }
                    LogUtil.debug("GiftViewPagerAdapter", "createFragment page category: $category")
                }
            }

            else -> {
                // Taken from payload, which the kind 7 constructor leaves null until it is
                // assigned; a tab name with no case gives null and the !! throws.
                val strategy = payload as Int?
                when ((owner as HomeFragment).tabList[position]) {
                    "room" -> RoomsFragment()
                    "latest" -> HomeRoomFragment()
                    "newUserRoom" -> NewUserListFragment().apply {
                        arguments = bundleOf("strategy" to strategy)
                    }

                    "related" -> HomeTabFragment()
                    "explore" -> ExploreFragment()
                    else -> null
                }!!
            }
        }
    }

    /**
     * Index of the gift page that holds the gift with [giftId], or -1.
     */
    fun findGiftPagePosition(giftId: Long): Int {
        (owner as ArrayList<List<SysGiftDto>>).forEachIndexed { index, page ->
            if (page.map { it.id }.contains(giftId)) {
                // The first page whose gift ids include giftId wins, the same result as
                // getPositionOfGift.
                return index
            }
        }
        // Also returned when there are no pages.
        return -1
    }

    /** Kind 1 (one emotion tab's grid pages): told of every emotion tapped on its pages. */
    var onSendEmotion: ((EmotionDto) -> Unit)? = null

    /**
     * Kind 1 first tells onSendEmotion, then every kind forwards to owner. A null owner means
     * nothing is forwarded, but an owner of another type throws ClassCastException on the cast.
     */
    override fun onEmotionClick(emotion: EmotionDto) {
        if (kind == 1) onSendEmotion?.invoke(emotion)
        when (kind) {
            0 -> (owner as EmotionPanelCallback?)?.onEmotionClick(emotion)
            1 -> (owner as CallbackDispatcher?)?.onEmotionClick(emotion)
            else -> (owner as EmotionClickCallback?)?.onEmotionClick(emotion)
        }
    }

    /**
     * Kind 1 starts with an empty page list and no owner, so until owner is assigned, taps reach
     * only onSendEmotion.
     */
    constructor(fragment: EmotionMultiGridsFragment) : super(
        fragment.childFragmentManager,
        fragment.lifecycle
    ) {
        kind = 1
        payload = ArrayList<List<EmotionDto>>()
    }

    /**
     * The caller picks the kind, 0 or 2 as used by the tab branches; owner is not set here.
     */
    constructor(fragment: Fragment, tabIds: Set<*>, kindValue: Int) : super(
        fragment.childFragmentManager,
        fragment.lifecycle
    ) {
        kind = kindValue
        payload = tabIds
    }

    /**
     * Gift pages start empty in owner and are filled later, while payload holds the category that
     * every page gets.
     */
    constructor(fragment: RoomGiftPagesFragment, category: String?) : super(
        fragment.childFragmentManager,
        fragment.lifecycle
    ) {
        kind = 6
        payload = category
        owner = ArrayList<List<SysGiftDto>>()
    }

    /**
     * The host's propTypes give the page count and the prop type of each page; the other
     * fragment's child manager and lifecycle host the pages.
     */
    constructor(host: PropsTabsFragment, fragment: PropsTabsFragment, receiver: ContactInfo?) : super(
        fragment.childFragmentManager,
        fragment.lifecycle
    ) {
        kind = 4
        owner = host
        payload = receiver
    }

    /**
     * Like the other constructors, this one ties pages to the fragment's own child fragment
     * manager and lifecycle.
     */
    constructor(fragment: MomentTabsFragment) : super(
        fragment.childFragmentManager,
        fragment.lifecycle
    ) {
        // Payload starts as an empty map that createFragment fills with the two moment list
        // fragments.
        kind = 3
        owner = fragment
        payload = LinkedHashMap<Int, Fragment>()
    }

    /**
     * The host's tabList gives the pages and their ids; payload stays null, so the newUserRoom
     * page gets a null strategy.
     */
    constructor(host: HomeFragment, fragment: HomeFragment) : super(
        fragment.childFragmentManager,
        fragment.lifecycle
    ) {
        kind = 7
        owner = host
    }

    /**
     * The host answers the Mine page's clicks and keeps the soft reference to the Discover page.
     */
    constructor(host: MainTabsFragment, fragment: MainTabsFragment) : super(
        fragment.childFragmentManager,
        fragment.lifecycle
    ) {
        kind = 5
        owner = host
    }

}
