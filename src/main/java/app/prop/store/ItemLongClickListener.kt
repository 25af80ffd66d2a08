/*
 * Handles long presses for many unrelated lists and screens through one listener, where the
 * integer type picks a branch that casts target and item to the classes that branch expects. Most
 * branches forward the item to a callback held by the target, copy an identifier to the clipboard
 * and show a toast, or build and show a dialog. Only the family member branch and the photo grid
 * branch can return false, when their presenter or callback is missing. Every other path reports
 * the press as consumed.
 */
package app.prop.store

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import app.alphabet.MultiTypeAdapter as BlacklistAdapter
import app.callback.CallbackDispatcher
import app.adapter3.MultiTypeAdapter as BlackRecordAdapter
import app.chatroom.mute.RoomMessageDisableFragment
import app.room.binding.FriendItemBinding as ChatRoomFragmentHolder
import app.dispatch.ActionDispatcher
import app.dispatch.DeleteUserGameCallback
import app.family.search.FamilyMemberAdapter
import app.family.search.FamilyMemberSearchFragment
import app.family.search.FamilyMemberViewHolder
import app.family.search.FamilyUserDialogClickListener
import app.family.viewmodel.FamilyViewModel
import app.family.credit.MultiTypeAdapter as FriendItemBinding
import app.friend.list.FriendListAdapter
import app.friend.list.FriendSearchAdapter
import app.mine.MineFragment
import com.telvilia.vgo.module.profiler.widget.photos.manager.PhotoManagerActivity as PhotoManagerLauncher
import app.rennefen.RoomUserProfileFragment
import app.ui.bridge.AnimatorCallbackAdapter
import app.ui2.DialogHelper
import app.util2.AppUtils
import chat.viewholder.BaseViewHolder
import com.telvilia.appbase.repository.blacklist.proto.BlacklistUser
import com.telvilia.appbase.repository.family.proto.FamilyUser
import com.telvilia.appbase.repository.family.proto.GetFamilyInfoResult
import com.telvilia.appbase.repository.friend.proto.FriendUser
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.chatroom.repository.room.proto.BlackRecord
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.widget.photos.grid.PhotosGridWidget
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import login2.CaptchaResultCallback
import ui.MessageItem

/**
 * target, type and item must agree: every branch casts them unchecked, so a type paired with the
 * wrong classes throws ClassCastException when the long press happens.
 */
class ItemLongClickListener(
    val target: Any,
    val type: Int,
    val item: Any
) : View.OnLongClickListener {
    /**
     * Returning true tells Android the long press was consumed, so no regular click is dispatched
     * for the same gesture.
     */
    override fun onLongClick(view: View): Boolean {
        when (type) {
            0 -> {
                ((target as MultiTypeAdapter).itemListener as CaptchaResultCallback?)?.onPropLongClick(item as UserPropItem)
                return true
            }
            1 -> {
                // Copies the second space-separated word of the TextView text, so the text must
                // hold at least one space; for example "ID 12345" copies "12345". When the
                // fragment has no context, nothing is copied and no toast appears.
                val fragment = target as RoomUserProfileFragment
                (fragment.context?.getSystemService("clipboard") as ClipboardManager?)?.also { clipboardManager ->
                    clipboardManager.setPrimaryClip(
                        ClipData.newPlainText(
                            "user_id",
                            (item as TextView).text.split(" ")[1]
                        )
                    )
                    AppUtils.postShortToast(fragment.getString(R.string.copied))
                }
                return true
            }
            2 -> {
                val viewHolder = target as FamilyMemberViewHolder
                val user = item as FamilyUser
                val dispatcher = viewHolder.listener
                // Walks from the view holder to its adapter's presenter and then to the search
                // fragment, which owns the view model and context used below.
                val listener = (dispatcher.target as FamilyMemberAdapter).presenter
                if (listener != null) {
                    val fragment = listener.target as FamilyMemberSearchFragment
                    val list = mutableListOf<Int>()
                    // Missing family info yields -1, which matches no role below, leaves the
                    // option list empty and shows no dialog while still consuming the press.
                    val currentUserRole =
                        ((fragment.familyViewModel as FamilyViewModel).familyInfo.value as GetFamilyInfoResult?)
                            ?.currentUserRole ?: -1
                    // Options depend on both the viewer's role and the pressed member's role:
                    // viewer role 1 gets options 2 and 3 for a member of role 2, and options 1 and
                    // 3 for a member of role 10; viewer role 2 gets only option 3 for a member of
                    // role 10. Any other pair gives no menu.
                    when (currentUserRole) {
                        1 -> {
                            val familyUserRole = user.familyUserRole
                            if (familyUserRole == 2) {
                                list.add(2)
                                list.add(3)
                            } else if (familyUserRole == 10) {
                                list.add(1)
                                list.add(3)
                            }
                        }
                        2 -> {
                            val familyUserRole = user.familyUserRole
                            if (familyUserRole == 10) {
                                list.add(3)
                            }
                        }
                    }
                    if (list.isNotEmpty()) {
                        // Example: viewer role 1 pressing a member of role 10 builds list [1, 3],
                        // so the menu shows set as family manager (listener code 0) and then
                        // remove from family (listener code 1).
                        val builder = QMUIDialog.MenuDialogBuilder(fragment.requireContext())
                        // 1: set as manager, 2: remove administrator, 3: remove from family
                        for (it in list) {
                            // Menu entries follow list order, and each option code maps to a
                            // different listener code: 3 to 1, 2 to 2, 1 to 0.
                            when (it) {
                                3 -> builder.addItem(
                                    fragment.requireContext().getString(R.string.remove_from_family),
                                    FamilyUserDialogClickListener(fragment, user, 1)
                                )
                                2 -> builder.addItem(
                                    fragment.requireContext().getString(R.string.remove_from_administrator),
                                    FamilyUserDialogClickListener(fragment, user, 2)
                                )
                                1 -> builder.addItem(
                                    fragment.requireContext().getString(R.string.set_as_familiy_manager),
                                    FamilyUserDialogClickListener(fragment, user, 0)
                                )
                            }
                        }
                        builder.show()
                    }
                    return true
                }
                // Reached only when the adapter has no presenter, so the press is left unconsumed.
                return false
            }
            3 -> {
                ((target as BlacklistAdapter).secondaryData as CallbackDispatcher?)?.showUnblockConfirm(item as BlacklistUser)
                return true
            }
            4 -> {
                (target as FriendListAdapter).itemClickListener?.onTopToggle(item as FriendUser)
                return true
            }
            5 -> {
                (target as FriendSearchAdapter).listener?.onTopToggle(item as FriendUser)
                return true
            }
            6 -> {
                val callback = (target as FriendItemBinding).callback as AnimatorCallbackAdapter?
                if (callback != null) {
                    val widget = callback.target as PhotosGridWidget
                    val context = widget.context
                    val viewModel = widget.viewModel
                    // Opens the photo manager for the grid's user; the boolean passed is true when
                    // that user is not the current user.
                    PhotoManagerLauncher.start(context, viewModel.userId, !viewModel.isCurrentUser())
                    return true
                }
                // Without a callback there is no widget to start from, so the press is not
                // consumed.
                return false
            }
            7 -> {
                // Copies the room's short id; the press is consumed even when the fragment has no
                // context and nothing is copied.
                val context = ((target as ChatRoomFragmentHolder).primary as ChatRoomFragment).context
                if (context != null) {
                    (context.getSystemService("clipboard") as ClipboardManager?)?.also { clipboardManager ->
                        clipboardManager.setPrimaryClip(
                            ClipData.newPlainText(
                                "room_id",
                                (item as RoomInfo).roomShortId
                            )
                        )
                        AppUtils.postShortToast(context.getString(R.string.copied))
                    }
                }
                return true
            }
            8 -> {
                // A user without a short id copies an empty string rather than skipping the
                // clipboard.
                val fragment = target as MineFragment
                (fragment.context?.getSystemService("clipboard") as ClipboardManager?)?.also { clipboardManager ->
                    clipboardManager.setPrimaryClip(
                        ClipData.newPlainText(
                            "user_id",
                            (item as UserDto).shortId ?: ""
                        )
                    )
                    AppUtils.postShortToast(fragment.getString(R.string.copied))
                }
                return true
            }
            9 -> {
                val viewHolder = target as BaseViewHolder
                // Delegates with the holder's current adapter position, which is
                // RecyclerView.NO_POSITION when the holder is not bound to a position.
                viewHolder.longClickListener.onItemLongClick(view, viewHolder.bindingAdapterPosition, item as MessageItem)
                return true
            }
            else -> {
                ((target as BlackRecordAdapter).clickListener as CaptchaResultCallback?)?.let { callback ->
                    val record = item as BlackRecord
                    // Every type not listed above, including any negative value or any value above
                    // 9, treats target as the black record adapter and its click listener's target
                    // as the room message disable fragment.
                    val fragment = callback.target as RoomMessageDisableFragment
                    // The dialog asks about removing the record from the blacklist and receives an
                    // ActionDispatcher built with code 20 and the record.
                    DialogHelper.showMessageDialog(
                        fragment.requireActivity(),
                        fragment.getString(R.string.remove_from_blacklist),
                        ActionDispatcher(fragment, 20, record),
                        true,
                        null
                    )
                }
                // Consumed even when the adapter has no click listener and no dialog appears.
                return true
            }
        }
    }
}
