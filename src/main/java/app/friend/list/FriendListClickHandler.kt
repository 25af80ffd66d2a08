/*
 * FriendListClickHandler receives taps from the friend list adapter and routes them: a room tap
 * either enters the room or first asks to leave the current one. A follow tap follows or
 * unfollows, sometimes after a daily-skippable confirm dialog. An avatar tap either selects the
 * contact or opens a profile, and a long-press style toggle opens a menu for pinning or deletion.
 * showHint is passed on unchanged to the follow callbacks.
 */
package app.friend.list

import com.telvilia.vgo.R
import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import app.navigation.RoomNavigator
import app.cache.key.ChatRoomHub
import app.dialog.FollowConfirmDialog
import app.dialog.MenuDialog
import app.dialog.MenuItem as MenuItem2
import app.dialog.MenuItemClickListener
import app.dispatch.ActionDispatcher
import app.listeners.DialogCancelListener as OnDialogClickListener
import roomstate.RoomState
import app.util2.AppPreferences
import chat.DialogOkListener
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.friend.proto.FriendUser
import com.telvilia.vgo.module.friend.list.`FriendListAdapter$OnItemClickListener`
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import contact.ContactInfo
import app.ui.binding.SingleTextBinding
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

internal class FriendListClickHandler(
    private val fragment: FriendListFragment,
    private val showHint: Boolean
) : `FriendListAdapter$OnItemClickListener` {

    override fun onRoomClick(roomId: String) {
        // Nothing happens when the fragment is not attached to a context.
        fragment.context?.let { context ->
            val currentRoomId = RoomState.roomStore.roomState.roomId
            // When the user is already in a different room, a dialog asks first; only its
            // "continue" action runs the ActionDispatcher that moves to roomId.
            if (currentRoomId != null && currentRoomId != roomId) {
                val onOkClick = ActionDispatcher(context, 25, roomId)
                val builder = QMUIDialog.MessageDialogBuilder(context)
                builder.setTitle(R.string.room_exit_room)
                builder.addAction(0, R.string.room_switch_room, 2, OnDialogClickListener(9))
                builder.setMessage(R.string.room_exist_dialog_content)
                builder.addAction(0, R.string.room_continue_exist, 0, DialogOkListener(9, onOkClick))
                builder.create().show()
            } else {
                // With no current room, or when the tapped room is the current one, the room is
                // entered directly with "friend_list" as the source.
                RoomNavigator.enterRoom(
                    context,
                    roomId,
                    "friend_list",
                    null,
                    null,
                    null,
                    null,
                    1016
                )
                Analytics.logEvent("rel_list_in_room_click", "type", "2")
            }
        }
    }

    override fun onFollowClick(friendUser: FriendUser) {
        val id = friendUser.id
        // Ids of null or 0 are ignored, so the later id!! reads cannot fail.
        if (id == null || id == 0L) {
            return
        }
        val fragment = fragment
        val followResult = showHint
        val concernStatus = friendUser.concernStatus
        // A concernStatus of 2 or 3 makes the tap an unfollow; any other status makes it a follow.
        val z = concernStatus == 3 || concernStatus == 2

        if (z) {
            // The confirm dialog is skipped when the stored day matches today
            val limitStr = AppPreferences.instance!!.getString("cancel_follow_day_str")
            // The stored string is compared with today's local date in the same yyyy_MM_dd
            // pattern, so the confirmation can only be skipped for the rest of that day.
            val todayStr = SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(Date())
            if (limitStr != todayStr) {
                val avatar = friendUser.faceImage ?: ""
                val nickName = friendUser.nickName ?: ""
                // The confirmed path uses mode 1 in FollowResultCallback, while the direct
                // unfollow below uses mode 0.
                val onConfirm = UnfollowAction(fragment, friendUser, followResult)
                // The dialog is shown only when fragment.isAdded is true and fragment.parentFragmentManager.isStateSaved is
                // false. Otherwise the tap sends no request at all.
                if (fragment.isAdded && !fragment.parentFragmentManager.isStateSaved) {
                    val followFollowConfirmDialog = FollowConfirmDialog().apply {
                        this.onConfirm = onConfirm
                    }
                    val bundle = Bundle()
                    bundle.putString("avatar", avatar)
                    bundle.putString("nickname", nickName)
                    followFollowConfirmDialog.setArguments(bundle)
                    followFollowConfirmDialog.show(fragment.parentFragmentManager, null)
                }
            } else {
                // The stored day equals today, so the unfollow request is sent without a dialog.
                Analytics.logEvent("follow_cancel_click")
                val friendListViewModel = fragment.viewModel
                val followId = friendUser.id!!
                friendListViewModel.unfollow(
                    followId,
                    FollowResultCallback(0, fragment, friendUser, followResult)
                )
            }
        } else {
            // Following never asks for confirmation.
            Analytics.logEvent("follow_sure_click")
            val friendListViewModel = fragment.viewModel
            val followId = friendUser.id!!
            friendListViewModel.follow(
                followId,
                FollowResultCallback(fragment, friendUser, followResult)
            )
        }
    }

    override fun onAvatarClick(friendUser: FriendUser) {
        // A detached fragment or a friend without an id makes the tap a no-op.
        val context = fragment.context ?: return
        if (friendUser.id == null) {
            return
        }
        val fragment = fragment

        // In select mode the friend is turned into a ContactInfo for the select listener and its
        // id is passed to the share listener. Either listener may be null and is then skipped.
        if (fragment.selectMode) {
            val onSelectContactListener = fragment.selectContactListener
            val selectContact = ContactInfo(
                friendUser.id!!,
                friendUser.gender,
                friendUser.faceImage,
                friendUser.nickName,
                1
            )
            onSelectContactListener?.onContactSelected(selectContact)
            val inviteSelectListener = fragment.shareListener
            // The 0L fallback is never reached, because a null id returned earlier.
            inviteSelectListener?.inviteUser(friendUser.id ?: 0L)
        } else {
            ChatRoomHub.openUserProfile(
                context,
                friendUser.id!!,
                null,
                28
            )
        }
    }

    override fun onTopToggle(friendUser: FriendUser) {
        // z is the new pin state, the inverse of the current one; the menu label reads "cancel
        // top" when the friend is already pinned.
        val topFlag = friendUser.topFlag
        val z = !topFlag
        val items = ArrayList<MenuItem2>()
        val nickName = friendUser.nickName ?: ""
        val fragment = fragment
        val itemBinding = SingleTextBinding.inflate(LayoutInflater.from(fragment.requireContext()))
        val stringResId = if (topFlag) R.string.friend_list_top_cancel else R.string.friend_list_top
        itemBinding.textView.setText(stringResId)
        val root = itemBinding.root
        // The first menu item is built from an inflated view rather than a plain title, while the
        // delete item uses a string title.
        items.add(
            MenuItem2(
                null,
                root,
                MenuItemClickListener(1, TopToggleAction(fragment, friendUser, this, z))
            )
        )
        items.add(
            MenuItem2(
                fragment.requireContext().getString(R.string.friend_list_delete_friend),
                null,
                MenuItemClickListener(0, DeleteFriendAction(fragment, friendUser))
            )
        )

        val menuDialog = MenuDialog()
        menuDialog.title = nickName
        menuDialog.items = items
        menuDialog.showDivider = true
        menuDialog.showDialogIfReady(null)
        // The event is logged each time the menu is requested, whether or not the dialog ends up
        // showing.
        Analytics.logEvent("friend_batch_remove_menu_show")
    }
}
