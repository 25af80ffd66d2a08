/*
 * Shows a user's profile sections as a grouped grid of four columns. groupMap holds the sections
 * by integer key, and refreshGroups copies its values in ascending key order into the adapter. On
 * view creation the fragment passes the profile user id to the game view model. It then observes
 * live states from both activity-scoped view models and hands each update, with the fragment
 * itself, to ProfileChildActionHandler. Child and item clicks go to ProfileItemClickHandler, and
 * the layout manager gives each group a span based on its type.
 */
package com.telvilia.vgo.module.profiler.profilerchild

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.activityViewModels
import app.ui.base.BaseFragmentV1
import com.telvilia.widget.widget.list.groupedrecyclerView.GroupedGridLayoutManager
import app.group.entity.ChildEntity
import app.group.entity.GroupEntity
import app.binding2.FrameRecyclerBinding
import app.room.adapter.ProfileChildActionHandler
import app.room.adapter.ProfileItemClickHandler
import app.room.adapter.RoomGroupAdapter
import placeholder.PlaceholderItem
import usergame.UserGameViewModel
import app.userprofile.PropEffectPlayer
import app.userprofile.UserProfileViewModel
import java.util.SortedMap

class ProfileChildFragment : BaseFragmentV1<FrameRecyclerBinding>() {
    /**
     * Scoped to the activity, so this fragment shares the instance with the activity and any other
     * fragment that asks for it there.
     */
    val profileViewModel by activityViewModels<UserProfileViewModel>()

    private val extraViewModel by activityViewModels<UserGameViewModel>()

    val groupedAdapter = RoomGroupAdapter()

    private val tabType1 = 1
    private val tabType2 = 2
    private val tabType3 = 3
    private val tabType4 = 4
    private val tabType5 = 5
    private val tabType6 = 6

    /** groupMap keys of the sections, in display order after the photo-like group (key 0). */
    val familyGroupKey: Int get() = tabType1
    val gameGroupKey: Int get() = tabType2
    val picksGroupKey: Int get() = tabType3
    val medalGroupKey: Int get() = tabType4
    val propGroupKey: Int get() = tabType5
    val giftGroupKey: Int get() = tabType6

    var hasLoaded: Boolean = false

    /**
     * A sorted map orders its values by key, not by insertion. Putting key 4 and then key 1 makes
     * refreshGroups show group 1 before group 4.
     */
    val groupMap: SortedMap<Int, GroupEntity> = sortedMapOf()

    var loadingPopup: PropEffectPlayer? = null

    var popupWindow: PopupWindow? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FrameRecyclerBinding {
        return FrameRecyclerBinding.inflate(
            inflater,
            parent,
            false
        )
    }

    fun refreshGroups() {
        // The ArrayList copy takes a snapshot, so later edits to groupMap reach the adapter only
        // on the next refreshGroups call.
        groupedAdapter.groups = ArrayList(groupMap.values)
        groupedAdapter.notifyDataChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the profile's user id to the game view model before the userGameInfos observer is
        // registered below.
        extraViewModel.updateUserId(profileViewModel.userId)

        // Each observer is bound to viewLifecycleOwner. It stops when the view is destroyed, so a
        // recreated view registers fresh observers without duplicates piling up.
        profileViewModel.blackRelationState.observe(viewLifecycleOwner) {
            ProfileChildActionHandler.handleBlackRelation(this, it)
        }
        profileViewModel.blacklistState.observe(viewLifecycleOwner) {
            ProfileChildActionHandler.handleBlacklist(this, it)
        }
        profileViewModel.ownerState.observe(viewLifecycleOwner) {
            ProfileChildActionHandler.handleOwner(this, it)
        }
        extraViewModel.userGameInfos.observe(viewLifecycleOwner) {
            ProfileChildActionHandler.handleUserGame(this, it)
        }
        profileViewModel.coupleState.observe(viewLifecycleOwner) {
            ProfileChildActionHandler.handleCouple(this, it)
        }
        profileViewModel.dorvoLia.observe(viewLifecycleOwner) {
            ProfileChildActionHandler.handleDorvoLia(this, it)
        }
        profileViewModel.friendRequestState.observe(viewLifecycleOwner) {
            ProfileChildActionHandler.handleFriendRequest(this, it)
        }
        profileViewModel.friendState.observe(viewLifecycleOwner) {
            ProfileChildActionHandler.handleFriend(this, it)
        }

        // If binding is null, no click routing, adapter or layout manager is set up.
        binding?.run {
            groupedAdapter.setOnChildClick {
                ProfileItemClickHandler.onChildClick(
                    this@ProfileChildFragment,
                    groupedAdapter,
                    it
                )
            }
            groupedAdapter.setOnItemClick {
                ProfileItemClickHandler.onItemClick(this@ProfileChildFragment, it)
            }
            recyclerView.adapter = groupedAdapter
            recyclerView.layoutManager = object : GroupedGridLayoutManager(groupedAdapter) {
                // Groups of these types span the full row of four columns.
                override fun getSpanSize(groupPosition: Int): Int {
                    // Reads the type from the adapter's current groups list, so spans follow
                    // whatever list refreshGroups last assigned.
                    return when (this@ProfileChildFragment.groupedAdapter.groups[groupPosition].type) {
                        16,
                        17,
                        18,
                        20,
                        -> 4

                        else -> 1
                    }
                }
            }
        }
    }

    companion object {

        // Pads the list with placeholder cells so it fills complete rows of four.
        fun padToGridRow(childEntities: ArrayList<ChildEntity>) {
            // Worked example: with 6 children, 6 % 4 = 2, so 4 - 2 = 2 placeholders are added and
            // the total is 8. With 8 children or an empty list the remainder is 0 and nothing is
            // added.
            if (childEntities.size % 4 != 0) {
                (4 - childEntities.size % 4).takeIf { it > 0 }?.let {
                    repeat(it) {
                        childEntities.add(ChildEntity(PlaceholderItem()))
                    }
                }
            }
        }
    }

    interface PlayAnimMountsCallback
}
