/*
 * Builds the pages of a ViewPager2 for thirteen different host screens from one
 * FragmentStateAdapter, chosen by which constructor is called. Each constructor fixes a numeric
 * kind and stores one context object in source. getItemCount and createFragment both switch on
 * kind and cast source back to the type that constructor stored. For some kinds the page count is
 * read live from the host or from room state, so that data must be ready before the pager asks for
 * pages. createFragment builds each page fresh with its arguments Bundle, and for several kinds it
 * also wires callbacks or back-references between the new page and the host.
 */
package app.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.adapter.SwitchedFunction2
import app.adapter.FunctionHandler as TabChangeListener
import app.binding2.RefreshListBinding
import app.countdown.NamingGiftFragment as CountdownFragment
import app.diff.TopicListFragment
import app.discover.list.RoomEventListFragment
import app.chatroom2.ForegroundStopper
import app.lorneno.LorneNoFragment2
import app.gamecenter.GameCenterFragment
import app.prinolia.PrinoLiaFragment
import mibelio.PrinoLiaFragment as GiftHonorTabFragment
import app.weldanex.WeldaNexFragment
import app.moment4.MomentActionHandler
import app.moment4.MomentDetailFragment
import app.moment7.LikedUsersFragment
import props.tab.PropsTabFragment as PropMultiFragment
import app.prop.recycler.PropRenewalFragment
import app.tabs3.PropTypeTabsFragment as PropDefaultFragment
import app.props.StorePropsFragment
import app.room.event.RoomEventsFragment
import app.room.family.RoomInfoFragment
import app.room.prop.BaseFragment
import app.rennefen.RenneFenFragment
import app.security.AnalyticsBridge
import app.sync.GameRoomsFragment
import app.tabs.TaskFragment
import ranking.RankingFragment as BaseTabFragment
import ranking.RankingTargetFragment as TabTargetFragment
import app.treasurebox.rank.MultiCallbackHandler
import contact.ContactInfo
import app.mibelio.PrinoLiaFragment as PrinoLiaFragment5
import app.friend.list.FriendListFragment
import app.ui.base.ResultCallback
import roomstate.RoomState as RoomState2
import chatroom.member.RoomMemberFragment
import reception.rank.ReceptionRankFragment
import store.UniqueIdFragment
import prop.store.PropStoreFragment
import medal.MedalGroupFragment
import dorvolia.DorvoLiaFragment
import prinolia.GiftWeldaNexFragment
import family.profile.FamilyProfileFragment
import app.task.ui.TaskFragment as TaskFragment2
import androidx.core.os.bundleOf
import com.telvilia.vgo.module.contact.ContactActivity
import com.telvilia.vgo.module.discover.roomevent.RoomEventFragment
import com.telvilia.vgo.module.moment.tabs.comment.CommentReplayClickListener
import com.telvilia.vgo.module.moment.tabs.comment.MomentCommentListFragment
import java.lang.ref.SoftReference

/**
 * Every constructor except the activity one passes the host's child fragment manager and lifecycle
 * to FragmentStateAdapter, so the pages are attached to, and saved with, the host fragment.
 */
class TabPagerAdapter : FragmentStateAdapter {

    /**
     * source and kind are set together in each constructor and never change afterwards. kind picks
     * the branch, and source must hold the type that branch casts to, or the cast throws
     * ClassCastException. For kinds 3, 4 and 9, source is a payload (a contact, a nullable Int or
     * a listener) rather than the host itself.
     */
    val source: Any?
    val kind: Int

    /**
     * owner is the object kept in source for later casts, while fragment supplies the child
     * fragment manager and lifecycle; the other two-argument host constructors follow the same
     * pattern.
     */
    constructor(owner: DiscoverTabFragment, fragment: DiscoverTabFragment) :
            super(fragment.childFragmentManager, fragment.lifecycle) {
        kind = 0
        source = owner
    }

    constructor(owner: RoomEventFragment, fragment: RoomEventFragment) :
            super(fragment.childFragmentManager, fragment.lifecycle) {
        kind = 1
        source = owner
    }

    constructor(owner: RenneFenFragment, fragment: RenneFenFragment) :
            super(fragment.childFragmentManager, fragment.lifecycle) {
        kind = 2
        source = owner
    }

    /**
     * tabData may be null; it is forwarded as the "receiver" of every page this kind creates.
     */
    constructor(fragment: BaseFragment, tabData: ContactInfo?) :
            super(fragment.childFragmentManager, fragment.lifecycle) {
        kind = 3
        source = tabData
    }

    /**
     * defaultTabIndex is read only by page 3, where a non-null value goes into the Bundle under
     * "defaultType"; the other pages ignore it.
     */
    constructor(fragment: PropStoreFragment, defaultTabIndex: Int?) :
            super(fragment.childFragmentManager, fragment.lifecycle) {
        kind = 4
        source = defaultTabIndex
    }

    constructor(owner: PropDefaultFragment, fragment: PropDefaultFragment) :
            super(fragment.childFragmentManager, fragment.lifecycle) {
        kind = 5
        source = owner
    }

    constructor(owner: TaskFragment, fragment: TaskFragment) :
            super(fragment.childFragmentManager, fragment.lifecycle) {
        kind = 6
        source = owner
    }

    constructor(owner: MedalGroupFragment, fragment: MedalGroupFragment) :
            super(fragment.childFragmentManager, fragment.lifecycle) {
        kind = 7
        source = owner
    }

    constructor(owner: GiftWeldaNexFragment, fragment: GiftWeldaNexFragment) :
            super(fragment.childFragmentManager, fragment.lifecycle) {
        kind = 8
        source = owner
    }

    /**
     * The listener is handed to each of the three pages this kind creates, so they all report
     * through one handler.
     */
    constructor(fragment: BaseTabFragment, showTipListener: TabChangeListener) :
            super(fragment.childFragmentManager, fragment.lifecycle) {
        kind = 9
        source = showTipListener
    }

    /**
     * In this single-argument form the moment detail fragment is both the host and the source.
     */
    constructor(owner: MomentDetailFragment) :
            super(owner.childFragmentManager, owner.lifecycle) {
        kind = 10
        source = owner
    }

    /**
     * Uses the activity form of FragmentStateAdapter, so pages belong to the activity's fragment
     * manager and lifecycle rather than to a child manager.
     */
    constructor(owner: ContactActivity, activity: ContactActivity) : super(activity) {
        kind = 11
        source = owner
    }

    /**
     * Kind 12 is the fallback branch in both switches: the page count is the size of tabs, and
     * each entry's string picks the page ("game", "user" or "gift"); any other string throws
     * through !!.
     */
    constructor(owner: WeldaNexFragment, fragment: WeldaNexFragment) :
            super(fragment.childFragmentManager, fragment.lifecycle) {
        kind = 12
        source = owner
    }

    /**
     * Most counts are fixed and must match the positions createFragment handles, because the
     * branches ending in !! throw for any position they do not list. Kinds 1, 5 and 12 read the
     * host on every call, so if those host lists change, the adapter must be notified or the pager
     * falls out of step.
     */
    override fun getItemCount(): Int =
        when (kind) {
            0 -> 3
            // tabCount must agree with the keys of tabIndexMap, since createFragment looks up
            // every position from 0 until tabCount there.
            1 -> (source as RoomEventFragment).tabCount
            2 -> {
                // The reception tab is only shown for reception rooms
                val state = RoomState2.roomStore.roomState
                val roomInfo = state.roomInfo
                // isRoomOwner is nullable and is compared with true, so null counts as not the
                // owner. For example, an admin viewing a reception room gets 4 pages, with
                // position 3 as the rank page, while an ordinary member gets 3.
                if (roomInfo != null && roomInfo.receptionRoom && (state.isRoomOwner == true || state.isRoomAdmin)) 4 else 3
            }
            3 -> 8
            4 -> 10
            5 -> (source as PropDefaultFragment).propTypes.size
            6 -> 2
            // A medal group in its empty state shows only the first page; otherwise it shows two.
            7 -> if ((source as MedalGroupFragment).shouldShowEmptyState) 1 else 2
            8 -> 4
            9 -> 3
            10 -> 2
            11 -> 2
            else -> (source as WeldaNexFragment).tabs.size
        }

    /**
     * ViewPager2 calls this lazily for positions 0 until getItemCount, and a new fragment is
     * returned on each call. Branches ending in !! throw NullPointerException for positions
     * outside their listed cases.
     */
    override fun createFragment(position: Int): Fragment {
        return when (kind) {
            0 -> when (position) {
                // Positions outside 0 to 2 fall back to the home page as well.
                0 -> HomeTabFragment()
                1 -> {
                    val gamesFragment = GameCenterFragment()
                    gamesFragment.arguments = bundleOf("hideTopBar" to true)
                    (source as DiscoverTabFragment).hostRef = SoftReference(gamesFragment)
                    gamesFragment
                }

                2 -> GameRoomsFragment()
                else -> HomeTabFragment()
            }

            1 -> {
                // A position with no entry in tabIndexMap throws here through !!.
                val category = (source as RoomEventFragment).tabIndexMap[position]!!
                val roomEventListFragment = RoomEventListFragment()
                roomEventListFragment.arguments = bundleOf(
                    "category" to category
                )
                roomEventListFragment
            }

            2 -> when (position) {
                0 -> RoomInfoFragment()
                1 -> {
                    val memberPageFragment = RoomMemberFragment()
                    // Links the member page back to the hosting RenneFenFragment through a
                    // ResultCallback stored as its bottomSheet.
                    memberPageFragment.bottomSheet = ResultCallback(
                        memberPageFragment,
                        12,
                        source as RenneFenFragment,
                    )
                    memberPageFragment
                }

                2 -> RoomEventsFragment()
                // This position is requested only when getItemCount returned 4.
                3 -> ReceptionRankFragment()
                else -> RoomInfoFragment()
            }

            3 -> {
                // Read once per call and put into every page's Bundle as "receiver"; a null
                // contact is stored as a null parcelable.
                val receiver = source as ContactInfo?
                when (position) {
                    // Positions 0, 1, 2, 4 and 5 each create a StorePropsFragment with a single
                    // propsType. Positions 3 and 6 create a PropMultiFragment with a propTypes
                    // array instead, and position 7 is a unique-id page that carries only the
                    // receiver.
                    0 -> {
                        val fragment = StorePropsFragment()
                        val propsType = 1
                        fragment.arguments = Bundle().also {
                            it.putInt("propsType", propsType)
                            it.putParcelable("receiver", receiver)
                        }
                        fragment
                    }

                    1 -> {
                        val fragment = StorePropsFragment()
                        val propsType = 2
                        fragment.arguments = Bundle().also {
                            it.putInt("propsType", propsType)
                            it.putParcelable("receiver", receiver)
                        }
                        fragment
                    }

                    2 -> {
                        val fragment = StorePropsFragment()
                        val propsType = 12
                        fragment.arguments = Bundle().also {
                            it.putInt("propsType", propsType)
                            it.putParcelable("receiver", receiver)
                        }
                        fragment
                    }

                    3 -> {
                        val propTypes = intArrayOf(1000002, 1000001)
                        val fragment = PropMultiFragment()
                        fragment.arguments = Bundle().also {
                            it.putIntArray("propTypes", propTypes)
                            it.putParcelable("receiver", receiver)
                        }
                        fragment
                    }

                    4 -> {
                        val fragment = StorePropsFragment()
                        val propsType = 4
                        fragment.arguments = Bundle().also {
                            it.putInt("propsType", propsType)
                            it.putParcelable("receiver", receiver)
                        }
                        fragment
                    }

                    5 -> {
                        val fragment = StorePropsFragment()
                        val propsType = 9
                        fragment.arguments = Bundle().also {
                            it.putInt("propsType", propsType)
                            it.putParcelable("receiver", receiver)
                        }
                        fragment
                    }

                    6 -> {
                        val propTypes = intArrayOf(5, 11)
                        val fragment = PropMultiFragment()
                        fragment.arguments = Bundle().also {
                            it.putIntArray("propTypes", propTypes)
                            it.putParcelable("receiver", receiver)
                        }
                        fragment
                    }

                    7 -> UniqueIdFragment().apply {
                        arguments = bundleOf("receiver" to receiver)
                    }

                    else -> null
                }!!
            }

            4 -> {
                // Mirrors the kind 3 layout for positions 0 to 6, using renewal and default
                // fragments with no receiver, then adds positions 7, 8 and 9 to reach the count of
                // 10.
                when (position) {
                    0 -> {
                        val fragment = PropRenewalFragment()
                        val propsType = 1
                        fragment.arguments = Bundle().also {
                            it.putInt("propsType", propsType)
                        }
                        fragment
                    }

                    1 -> {
                        val fragment = PropRenewalFragment()
                        val propsType = 2
                        fragment.arguments = Bundle().also {
                            it.putInt("propsType", propsType)
                        }
                        fragment
                    }

                    2 -> {
                        val fragment = PropRenewalFragment()
                        val propsType = 12
                        fragment.arguments = Bundle().also {
                            it.putInt("propsType", propsType)
                        }
                        fragment
                    }

                    3 -> {
                        val propTypes = intArrayOf(1000002, 1000001)
                        val fragment = PropDefaultFragment()
                        fragment.arguments = Bundle().also {
                            it.putIntArray("propTypes", propTypes)
                            (source as Int?)?.let { type -> it.putInt("defaultType", type) }
                        }
                        fragment
                    }

                    4 -> {
                        val fragment = PropRenewalFragment()
                        val propsType = 4
                        fragment.arguments = Bundle().also {
                            it.putInt("propsType", propsType)
                        }
                        fragment
                    }

                    5 -> {
                        val fragment = PropRenewalFragment()
                        val propsType = 9
                        fragment.arguments = Bundle().also {
                            it.putInt("propsType", propsType)
                        }
                        fragment
                    }

                    6 -> {
                        val propTypes = intArrayOf(5, 11)
                        val fragment = PropDefaultFragment()
                        fragment.arguments = Bundle().also {
                            it.putIntArray("propTypes", propTypes)
                        }
                        fragment
                    }

                    7 -> {
                        val fragment = PropRenewalFragment()
                        val propsType = 1000003
                        fragment.arguments = Bundle().also {
                            it.putInt("propsType", propsType)
                        }
                        fragment
                    }
                    8 -> {
                        val fragment = PropRenewalFragment()
                        val propsType = 6
                        fragment.arguments = Bundle().also {
                            it.putInt("propsType", propsType)
                        }
                        fragment
                    }
                    9 -> {
                        val fragment = PropRenewalFragment()
                        val propsType = 7
                        fragment.arguments = Bundle().also {
                            it.putInt("propsType", propsType)
                        }
                        fragment
                    }

                    else -> null
                }!!
            }

            // Each page takes the propsType at its own index. For example, with propTypes
            // [1000002, 1000001] there are two pages, and position 1 gets 1000001.
            5 -> PropRenewalFragment().apply {
                val propsType = (source as PropDefaultFragment).propTypes[position]
                arguments = Bundle().also {
                    it.putInt("propsType", propsType)
                }
            }

            6 -> when (position) {
                0 -> TaskFragment2().apply {
                    // Only the lottery scroll flag is copied from the host's own arguments into
                    // the task page.
                    val args = (source as TaskFragment).arguments
                    // This is null when the host has no arguments; bundleOf then stores the key
                    // with a null value, which getBoolean on the receiving side reads as false.
                    val scroll = args?.getBoolean("scroll_to_lottery_web")
                    arguments = bundleOf(
                        "scroll_to_lottery_web" to scroll
                    )
                }
                1 -> FamilyProfileFragment()
                else -> TaskFragment2()
            }

            7 -> {
                val medalGroup = source as MedalGroupFragment
                when (position) {
                    0 -> {
                        val group = medalGroup.medalGroup
                        // Page 0's medal type follows the same flag as the count. In the empty
                        // state it gets 1 and is the only page; otherwise it gets 2, and page 1
                        // gets type 1.
                        val medalGroupType = if (medalGroup.shouldShowEmptyState) 1 else 2
                        val fragment = DorvoLiaFragment()
                        fragment.arguments = Bundle().also {
                            it.putInt("medalGroup", group)
                            it.putInt("medalType", medalGroupType)
                        }
                        fragment
                    }
                    1 -> {
                        val medalType = 1
                        val medalGroup = medalGroup.medalGroup
                        val fragment = DorvoLiaFragment()
                        fragment.arguments = Bundle().also {
                            it.putInt("medalGroup", medalGroup)
                            it.putInt("medalType", medalType)
                        }
                        fragment
                    }
                    else -> null
                }!!
            }
            8 -> {
                val fragment = source as GiftWeldaNexFragment
                when (position) {
                    0 -> {
                        val giftType = 0
                        // Every wall page reads uid from the host when it is created, so a later
                        // change to uid does not reach pages already built.
                        val wallUid = fragment.uid
                        PrinoLiaFragment().apply {
                            arguments = bundleOf(
                                "giftType" to giftType,
                                "uid" to wallUid
                            )
                        }
                    }
                    1 -> {
                        CountdownFragment.TAG
                        val wallUid = fragment.uid
                        CountdownFragment().apply {
                            arguments = bundleOf(
                                "uid" to wallUid
                            )
                        }
                    }
                    2 -> {
                        val giftType = 2
                        val wallUid = fragment.uid
                        PrinoLiaFragment().apply {
                            arguments = bundleOf(
                                "giftType" to giftType,
                                "uid" to wallUid
                            )
                        }
                    }
                    // The honor page is created with no arguments.
                    3 -> GiftHonorTabFragment()
                    else -> {
                        // This branch is not requested while the count is 4; any higher position
                        // would get giftType -1.
                        val giftType = -1
                        val wallUid = fragment.uid
                        PrinoLiaFragment().apply {
                            arguments = bundleOf(
                                "giftType" to giftType,
                                "uid" to wallUid
                            )
                        }
                    }
                }
            }
            9 -> {
                val listener = source as TabChangeListener
                when (position) {
                    0 -> {
                        // Positions 0, 1 and 2 map to target types 2, 1 and 3, in that order, each
                        // stored as a byte under "target_type".
                        val targetType = 2
                        val fragment = TabTargetFragment()
                        fragment.functionHandler = listener
                        fragment.arguments = Bundle().also {
                            it.putByte("target_type", targetType.toByte())
                        }
                        fragment
                    }
                    1 -> {
                        val targetType = 1
                        val fragment = TabTargetFragment()
                        fragment.functionHandler = listener
                        fragment.arguments = Bundle().also {
                            it.putByte("target_type", targetType.toByte())
                        }
                        fragment
                    }
                    2 -> {
                        val targetType = 3
                        val fragment = TabTargetFragment()
                        fragment.functionHandler = listener
                        fragment.arguments = Bundle().also {
                            it.putByte("target_type", targetType.toByte())
                        }
                        fragment
                    }
                    else -> null
                }!!
            }
            10 -> {
                val fragment = source as MomentDetailFragment
                when (position) {
                    0 -> {
                        // Prefers the host's own momentId, then the one inside momentInfo, and
                        // falls back to -1L when both are null; the owner id likewise defaults to
                        // -1L.
                        val momentId = fragment.momentId
                            ?: fragment.momentInfo?.momentId
                            ?: -1L
                        val momentOwnerId =
                            fragment.momentInfo?.userId ?: -1L

                        MomentCommentListFragment().apply {
                            arguments = bundleOf(
                                "momentId" to momentId,
                                "momentOwnerId" to momentOwnerId
                            )
                            // Stores the new comment page on the host so the host can reach it
                            // later; the reference is replaced whenever position 0 is created
                            // again.
                            fragment.commentListFragment = this
                            refreshEnabled = false
                            (this.binding as RefreshListBinding?)?.refreshLayout?.V = false
                            // Reply clicks and reply actions are both routed back to the detail
                            // host.
                            replyClickListener =
                                CommentReplayClickListener(SwitchedFunction2(12, fragment))
                            replyCallback = MomentActionHandler(fragment, 2)
                        }
                    }

                    else -> LikedUsersFragment().apply {
                        // Any position other than 0 builds the liked-users page and registers it
                        // on the host as commentInputOwner.
                        fragment.commentInputOwner = this
                    }
                }
            }
            11 -> {
                val activity = source as ContactActivity
                when (position) {
                    // Position 1 is a contact selection page with all four flags false and no
                    // select action; its activityHolder points back to the activity.
                    1 -> ForegroundStopper.newContactSelectDialog(
                        false,
                        false,
                        false,
                        false,
                        contactSelectAction = null,
                    ).apply {
                        activityHolder = MultiCallbackHandler(16, activity)
                    }
                    else -> FriendListFragment.newInstance(
                        false,
                        false,
                    ).apply {
                        // Position 0, like any position other than 1, is the friend list, bound
                        // back to the activity through activityBinding.
                        activityBinding = AnalyticsBridge(13, activity)
                    }
                }
            }
            else -> when (((source as WeldaNexFragment).tabs)[position]) {
                "game" -> LorneNoFragment2()
                "user" -> TopicListFragment()
                "gift" -> PrinoLiaFragment5()
                else -> null
            }!!
        }
    }
}
