/*
 * Turns observed profile data and sort-popup taps into changes to the sections of a
 * ProfileChildFragment. The integer kind picks the behaviour on every call. Kinds 0 and 1 close
 * the fragment's popupWindow and set the view model's sort type. Kinds 2 to 9 read the value, wrap
 * it in ChildEntity rows inside a GroupEntity, and store that group in fragment.groupMap under a
 * fragment-supplied key, or remove the key. Each of these kinds then calls refreshGroups, so the
 * map is always updated before the refresh.
 */
package app.room.adapter

import android.view.View
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.group.entity.ChildEntity
import app.group.entity.GroupEntity
import prop.MedalOrPropItem
import drarevik.PhotoLikeInfo
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.blacklist.proto.CheckBlackRelationResult
import com.telvilia.appbase.repository.family.proto.UserFamilyInfo
import com.telvilia.appbase.repository.gift.proto.ReceivedGiftSummary
import com.telvilia.appbase.repository.medal.proto.GetUserAllMedalsResponse
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.vgo.module.profiler.profilerchild.ProfileChildFragment
import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Holds no state of its own: every call reads and writes the fragment's groupMap, popupWindow,
 * hasLoaded and profileViewModel, and profileViewModel must be non-null for all kinds but 2 and 4.
 */
class ProfileChildActionHandler(
    private val fragment: ProfileChildFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    /**
     * The value p1 must have the type the kind expects (View, CheckBlackRelationResult, UserInfo,
     * and so on), or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The view is only cast to check its type and is not used afterwards.
                p1 as View
                val popupWindow = fragment.popupWindow
                // The popup reference is cleared after dismissing, so a later tap does not dismiss
                // the same window twice.
                if (popupWindow != null) {
                    popupWindow.dismiss()
                    fragment.popupWindow = null
                }
                // Kind 0 sets sort type 0 but logs "1"; kind 1 below sets 1 and logs "2", so the
                // logged value is always the sort type plus one.
                fragment.profileViewModel!!.setSortType(0, false)
                Analytics.logEvent("prof_gift_sort", "type", "1")
            }

            1 -> {
                p1 as View
                val popupWindow = fragment.popupWindow
                if (popupWindow != null) {
                    popupWindow.dismiss()
                    fragment.popupWindow = null
                }
                fragment.profileViewModel!!.setSortType(1, false)
                Analytics.logEvent("prof_gift_sort", "type", "2")
            }

            2 -> {
                val blockState = p1 as CheckBlackRelationResult
                // Key 0 is the same slot kind 3 fills with the photo-like group. A passive block
                // relationship removes it, and refreshGroups runs only when something was actually
                // removed.
                if (blockState.passive && fragment.groupMap.containsKey(0)) {
                    fragment.groupMap.remove(0)
                    fragment.refreshGroups()
                }
            }

            3 -> {
                val userInfo = p1 as UserInfo
                // If the block state is already known to be passive, kind 3 returns without
                // building anything. If the state is still null, the group is built, and a later
                // kind-2 call can remove it again.
                val blockState = fragment.profileViewModel!!.blackRelationState.value
                if (blockState != null) {
                    val isPassive = blockState.passive
                    if (isPassive) {
                        return
                    }
                }
                val photoInfo = PhotoLikeInfo(
                    userInfo.id,
                    userInfo.photoLikedCount,
                    userInfo.userPictureLikedStatus
                )
                val children2 = listOf(ChildEntity(photoInfo))
                val group = GroupEntity(
                    "",
                    children2,
                    true,
                    18,
                    1,
                    fragment.profileViewModel!!.isSelf
                )
                fragment.groupMap[0] = group
                fragment.refreshGroups()
            }

            4 -> {
                // A null family value removes the family section; a non-null one replaces it with
                // a single-child group.
                val familyInfo = p1 as UserFamilyInfo?
                val tabType = fragment.familyGroupKey
                if (familyInfo == null) {
                    fragment.groupMap.remove(tabType)
                } else {
                    val children3 = listOf(ChildEntity(familyInfo))
                    val group = GroupEntity("", children3, true, 17, 96)
                    fragment.groupMap[tabType] = group
                }
                fragment.refreshGroups()
            }

            5 -> {
                val gameInfo = p1 as List<*>
                val tabType = fragment.gameGroupKey
                // An empty game list removes the section, so the show event below only fires for a
                // non-empty list.
                if (!gameInfo.isNotEmpty()) {
                    fragment.groupMap.remove(tabType)
                } else {
                    // The hasLoaded flag makes user_game_card_show report at most once per
                    // fragment instance. Its source is "0" on the viewer's own profile and "1"
                    // otherwise.
                    if (!fragment.hasLoaded) {
                        fragment.hasLoaded = true
                        val event = AnalyticsEvent("user_game_card_show", 7)
                        event.putString("source", if (fragment.profileViewModel!!.isSelf) "0" else "1")
                        event.report()
                    }
                    val children = listOf(ChildEntity(gameInfo))
                    val group = GroupEntity(
                        "",
                        children,
                        true,
                        20,
                        1,
                        fragment.profileViewModel!!.isSelf
                    )
                    fragment.groupMap[tabType] = group
                }
                fragment.refreshGroups()
            }

            6 -> {
                val picks = p1 as List<*>?
                val tabType = fragment.picksGroupKey
                // The && binds before ||, so on the viewer's own profile the section is kept even
                // when there are no picks. For example, an empty list with isSelf true builds the
                // group, and with isSelf false removes it.
                if (picks != null && picks.isNotEmpty() || fragment.profileViewModel!!.isSelf) {
                    val children = listOf(ChildEntity(picks!!))
                    val group = GroupEntity(
                        "",
                        children,
                        true,
                        16,
                        1,
                        fragment.profileViewModel!!.isSelf
                    )
                    fragment.groupMap[tabType] = group
                } else {
                    fragment.groupMap.remove(tabType)
                }
                fragment.refreshGroups()
            }

            7 -> {
                val data = p1 as GetUserAllMedalsResponse
                val tabType = fragment.medalGroupKey
                // An empty medal list removes the medal section instead of showing an empty grid.
                if (!data.userMedals.isNotEmpty()) {
                    fragment.groupMap.remove(tabType)
                } else {
                    val children = ArrayList<ChildEntity>()
                    val medals = data.userMedals
                    val medalList = ArrayList<ChildEntity>(medals.size)
                    for (medal in medals) {
                        val childMedal = ChildEntity(medal)
                        medalList.add(childMedal)
                    }
                    children.addAll(medalList as Collection<ChildEntity>)
                    // padToGridRow gets the list only after every medal has been added as its own
                    // child.
                    ProfileChildFragment.padToGridRow(children)
                    // This group passes data.overCount as the last argument where the other groups
                    // pass isSelf.
                    val group = GroupEntity("", children, true, 10, 4, data.overCount)
                    fragment.groupMap[tabType] = group
                }
                fragment.refreshGroups()
            }

            8 -> {
                val propList = p1 as List<UserPropItem>
                // Only the first prop that reports isInUse is played, and it plays with the third
                // argument true. A tap in ProfileItemClickHandler replays a prop with false.
                val inUse = propList.find { it.isInUse() }
                if (inUse != null) {
                    val loadingPopup = fragment.loadingPopup
                    // Without a loadingPopup nothing is played, but the prop group is still built
                    // below.
                    if (loadingPopup != null) {
                        val animType = inUse.propAnimationType
                        loadingPopup.play(
                            inUse.propMediaUrl,
                            animType,
                            true,
                            inUse.propRenderSettings
                        )
                    }
                }
                val children = ArrayList<ChildEntity>()
                val propItems = ArrayList<ChildEntity>(propList.size)
                for (item in propList) {
                    // Each prop becomes a MedalOrPropItem of type 1. The click handler plays
                    // type-1 items and opens the store for type 2.
                    val idMap = ChildEntity(MedalOrPropItem(1, item))
                    propItems.add(idMap)
                }
                children.addAll(propItems as Collection<ChildEntity>)
                // One type-2 entry with no prop is always appended after the props. For example,
                // three props give four children before padding, and an empty list gives just this
                // entry.
                val medalEntry = MedalOrPropItem(2, null)
                val medalChild = ChildEntity(medalEntry)
                children.add(medalChild)
                ProfileChildFragment.padToGridRow(children)
                val group =
                    GroupEntity("", children, true, 12, 4, fragment.profileViewModel!!.isSelf)
                // Unlike the other sections, the prop group is never removed, even when the list
                // is empty.
                fragment.groupMap[fragment.propGroupKey] = group
                fragment.refreshGroups()
            }

            else -> {
                // This branch serves kind 9 and any kind not matched above. The gift group is
                // always stored, even for an empty list.
                val listData = p1 as List<ReceivedGiftSummary>
                val children = ArrayList<ChildEntity>()
                val giftItems = ArrayList<ChildEntity>(listData.size)
                for (item in listData) {
                    val idMap = ChildEntity(item)
                    giftItems.add(idMap)
                }
                children.addAll(giftItems as Collection<ChildEntity>)
                ProfileChildFragment.padToGridRow(children)
                val group = GroupEntity("", children, true, 14, 64)
                fragment.groupMap[fragment.giftGroupKey] = group
                fragment.refreshGroups()
            }
        }
    }

    /** The observer forms ProfileChildFragment uses, one per kind above. */
    companion object {
        /**
         * Each helper builds a new handler with a fixed kind and runs it once. handleFriendRequest
         * maps to kind 8, the prop group, and handleFriend maps to kind 9, the gift branch.
         */
        fun handleBlackRelation(fragment: ProfileChildFragment, value: Any?) = ProfileChildActionHandler(fragment, 2).invoke(value)

        fun handleBlacklist(fragment: ProfileChildFragment, value: Any?) = ProfileChildActionHandler(fragment, 3).invoke(value)

        fun handleOwner(fragment: ProfileChildFragment, value: Any?) = ProfileChildActionHandler(fragment, 4).invoke(value)

        fun handleUserGame(fragment: ProfileChildFragment, value: Any?) = ProfileChildActionHandler(fragment, 5).invoke(value)

        fun handleCouple(fragment: ProfileChildFragment, value: Any?) = ProfileChildActionHandler(fragment, 6).invoke(value)

        fun handleDorvoLia(fragment: ProfileChildFragment, value: Any?) = ProfileChildActionHandler(fragment, 7).invoke(value)

        fun handleFriendRequest(fragment: ProfileChildFragment, value: Any?) = ProfileChildActionHandler(fragment, 8).invoke(value)

        fun handleFriend(fragment: ProfileChildFragment, value: Any?) = ProfileChildActionHandler(fragment, 9).invoke(value)
    }
}
