/*
 * Shows a room's member list with pull-to-refresh, a short-id search box and, for the room owner,
 * a sort picker, all fed by RoomMemberViewModel LiveData. Every load asks for the current sort
 * order and falls back to join time. Loads start in onViewCreated, on refresh, on a row change and
 * on an action-button tap, and the loading event observer ends the refresh animation. The
 * companion functions run admin actions: showActionConfirmDialog and requestSetSuperAdmin start
 * them, and handleMemberAction applies a result by reloading the list or by updating one row
 * through memberAdapter.
 */
package chatroom.member

import com.telvilia.vgo.R
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MultiViewAdapter
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.chatroom.menu.MenuCallback
import app.chatroom.menu.setAdminAction
import roomstate.RoomState
import app.roommember.model.SortOption
import app.rennefen.AdminRoomAction
import app.util2.AppPreferences
import app.ui.base.BaseFragmentV1
import app.ui.binding.FragmentRoomMembersBinding
import app.ui.dialog.LoadingDialog
import app.roommember.MemberActionCallback
import app.ui2.DialogHelper
import app.userprofile.RelationActionHandler
import app.view.ViewUtils
import app.ui.base.ResultCallback
import com.telvilia.chatroom.repository.roommember.proto.RoomSimpleMember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RoomMemberFragment : BaseFragmentV1<FragmentRoomMembersBinding>() {
    /**
     * Scoped to this fragment's own store, so the loaded list and sort order live as long as this
     * fragment and are not shared with sibling fragments.
     */
    val memberViewModel: RoomMemberViewModel by createViewModelLazy(
        RoomMemberViewModel::class,
        { viewModelStore },
    )

    /**
     * Uses the parent fragment's store and factory, so the first access throws from
     * requireParentFragment if this fragment is not nested. Here it is only read for isRoomOwner.
     */
    private val roomViewModel by createViewModelLazy(
        ChatRoomBaseViewModel::class,
        { requireParentFragment().viewModelStore },
        factoryProducer = { requireParentFragment().defaultViewModelProviderFactory },
    )

    /**
     * Public because handleMemberAction in the companion updates its rows directly.
     */
    val memberAdapter = MultiViewAdapter(1)

    /**
     * Null means there is no popup to close when onMemberAction runs.
     */
    var popupMenu: com.qmuiteam.qmui.widget.popup.QMUIPopup? = null

    var bottomSheet: ResultCallback? = null

    /** A menu action on the member [uid] was taken: the member's popup menu closes. */
    fun onMemberAction(uid: Long) {
        popupMenu?.dismiss()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentRoomMembersBinding {
        return FragmentRoomMembersBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // binding is nullable, and the whole setup block is skipped when it is null.
        binding?.apply {
            // 下拉刷新
            refreshLayout.setOnRefreshListener { memberViewModel.loadMembers(memberViewModel.sortTypeData.value ?: SortOption.JoinRoomTime) }

            // Each keystroke refilters the last loaded list by short id without a network call,
            // and the root is redrawn 10 ms later.
            searchInput.addTextChangedListener(
                onTextChanged = { s, _, _, _ ->
                    memberViewModel.filterMembers(s.toString())
                    root.postInvalidateDelayed(10)
                },
            )

            recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                // Tapping a member opens a popup only when isAdded returns true; the chosen action
                // comes back through handleMemberAction.
                memberAdapter.onMemberClick = { member: RoomSimpleMember, _: Rect ->
                    if (isAdded) {
                        // Opens the member manage sheet; its choices reach handleMemberAction
                        // through the confirm and role-change callbacks.
                        RoomMemberActions(this@RoomMemberFragment, 0).invoke(member)
                    }
                }
                // Any change a row reports reloads the whole list in the current order rather than
                // patching that row.
                memberAdapter.onMemberChanged = { _: RoomSimpleMember ->
                    memberViewModel.loadMembers(memberViewModel.sortTypeData.value ?: SortOption.JoinRoomTime)
                }
                adapter = memberAdapter
            }

            actionButton.apply {
                setOnClickListener {
                    // autoRefresh plays the animation and runs the refresh listener, which loads;
                    // when it cannot start (already refreshing or disabled) the load is started by
                    // hand. finishRefresh in the loading observer stops it.
                    if (!refreshLayout.autoRefresh()) {
                        memberViewModel.loadMembers(memberViewModel.sortTypeData.value ?: SortOption.JoinRoomTime)
                    }
                }
            }

            val sortView = info
            // Only the owner sees the sort control; for everyone else it is GONE, so it takes no
            // layout space.
            if (roomViewModel.isRoomOwner()) {
                sortView.visibility = View.VISIBLE
                // The sort popup (RoomMemberActions kind 1) highlights the current order; a pick
                // sets the order and reloads (FeeOptionAdapter kind 1).
                ViewUtils.setOnSafeClickListener(sortView) { clickedView ->
                    RoomMemberActions(this@RoomMemberFragment, 1).invoke(clickedView)
                }
            } else {
                sortView.visibility = View.GONE
            }
        }

        // The event value is ignored: any posted event stops the refresh animation, including
        // after a failed load or a missing room id.
        memberViewModel.loadingStateData.observe(viewLifecycleOwner) {
            binding?.refreshLayout?.finishRefresh()
        }

        memberViewModel.roomMembersResult.observe(viewLifecycleOwner) {
            // A count of 42, for example, shows as "(42)".
            binding?.actionTextView?.text = "(${it.roomMemberCount})" // 总数量
            // Shows the label of the current sort, falling back to room_contribution when the sort
            // is null or not in sortOptions.
            binding?.extraInfoText?.text = "(${binding?.root?.resources?.getString(memberViewModel.sortTypeData.value?.let { sort -> memberViewModel.sortOptions[sort] } ?: R.string.room_contribution)})" // 总贡献
        }

        memberViewModel.filteredMembersData.observe(viewLifecycleOwner) {
            memberAdapter.submitList(it)
        }

        memberViewModel.extraInfoExpandedData.observe(viewLifecycleOwner) {
            binding?.extraInfoIcon?.setImageResource(if (it == true) R.drawable.ic_arrow_top else R.drawable.ic_arrow_down)
        }

        // Keeps the label in step when the sort changes before a new result arrives.
        memberViewModel.sortTypeData.observe(viewLifecycleOwner) {
            binding?.extraInfoText?.text = "(${binding?.root?.resources?.getString(memberViewModel.sortOptions[it] ?: R.string.room_contribution)})"
        }

        // This is the first load. sortTypeMutable starts at JoinRoomTime, so the fallback matters
        // only if the value was set to null.
        memberViewModel.loadMembers(memberViewModel.sortTypeData.value ?: SortOption.JoinRoomTime)

        // The expanded state is read only when the room is ready, and it is true when nothing is
        // stored. AppPreferences.instance!! throws if the instance is null.
        if (RoomState.isRoomReady) {
            val extraInfoExpanded = AppPreferences.instance!!.prefs.getBoolean("room_member_extra_info_expand", true)
            memberViewModel.extraInfoExpanded.postValue(extraInfoExpanded)
        }
    }

    companion object {
        /**
         * Actions that remove a member reload the whole list. Role changes update only that user's
         * row in place. "setMember" and unknown actions do nothing. Nothing runs if isAdded returns
         * false.
         */
        fun handleMemberAction(
            fragment: RoomMemberFragment,
            action: String,
            userId: Long,
        ) {
            if (!fragment.isAdded) return
            val memberAdapter = fragment.memberAdapter
            // "setMember" and any unmatched action fall through without effect. Each remove action
            // reloads with the current sort, so the removed member disappears from the server's
            // list.
            when (action) {
                "removeSuperAdminAndMember" -> {
                    fragment.memberViewModel.loadMembers(fragment.memberViewModel.sortTypeData.value ?: SortOption.JoinRoomTime)
                }

                "removeAdminAndMember" -> {
                    fragment.memberViewModel.loadMembers(fragment.memberViewModel.sortTypeData.value ?: SortOption.JoinRoomTime)
                }

                "setSuperAdmin" -> {
                    memberAdapter.updateItemByUserId(userId, RelationActionHandler(28))
                }

                "removeMember" -> {
                    fragment.memberViewModel.loadMembers(fragment.memberViewModel.sortTypeData.value ?: SortOption.JoinRoomTime)
                }

                "demotedToAdmin" -> {
                    memberAdapter.updateItemByUserId(userId, RelationActionHandler(29))
                }

                "delSuperAdmin" -> {
                    memberAdapter.updateItemByUserId(userId, MemberActionHandler(0))
                }

                "setMember" -> {
                }

                "delAdmin" -> {
                    memberAdapter.updateItemByUserId(userId, RelationActionHandler(27))
                }

                "setAdmin" -> {
                    memberAdapter.updateItemByUserId(userId, RelationActionHandler(26))
                }
            }
        }

        fun showActionConfirmDialog(
            fragment: RoomMemberFragment,
            activity: FragmentActivity,
            roomId: String,
            userId: Long,
            action: String,
        ) {
            // The third argument is true only for the two remove-and-member actions, and the
            // fourth only for "demotedToAdmin". For example, "delSuperAdmin" passes false and
            // false. The raw action string is passed as well.
            val adminRoomAction =
                AdminRoomAction(
                    roomId,
                    userId,
                    action == "removeAdminAndMember" || action == "removeSuperAdminAndMember",
                    action == "demotedToAdmin",
                    activity,
                    fragment,
                    action,
                )
            // Actions without their own text, such as "removeMember" or "delAdmin", get the
            // generic remove_confirm message.
            val message = when (action) {
                "removeSuperAdminAndMember" -> activity.getString(R.string.remove_super_admin_and_member_confirm)
                "removeAdminAndMember" -> activity.getString(R.string.remove_admin_and_member_confirm)
                "demotedToAdmin" -> activity.getString(R.string.demoted_to_admin_confirm)
                "delSuperAdmin" -> activity.getString(R.string.del_super_admin_confirm)
                else -> activity.getString(R.string.remove_confirm)
            }
            // adminRoomAction carries the room, user, both flags, activity, fragment and action
            // into the dialog.
            DialogHelper.showMessageDialog(activity, message, adminRoomAction, true, null)
        }

        fun requestSetSuperAdmin(fragment: RoomMemberFragment, activity: FragmentActivity, roomId: String, userId: Long, action: String) {
            // Only "setSuperAdmin" gives true; any other action string reaches setAdminAction as
            // false.
            val isMember = action == "setSuperAdmin"

            val menuActionCallback = MemberActionCallback(fragment, action, userId)
            // The cancelable loading dialog is shown before the request starts. MenuCallback gets
            // both it and the result callback, which is built from the fragment, action and user
            // id.
            val bottomSheet = LoadingDialog()
            bottomSheet.isCancelable = true
            bottomSheet.show(activity.supportFragmentManager, null)
            val menuCallback = MenuCallback(activity, bottomSheet, menuActionCallback)
            // GlobalScope is not cancelled with the fragment, so the request keeps running after
            // the fragment is gone.
            GlobalScope.launch(Dispatchers.Main) {
                setAdminAction(roomId, userId, isMember, menuCallback)
            }
        }
    }
}
