/*
 * Carries out the profile sheet's menu actions for one room user. `type` is chosen at
 * construction, and the two-argument constructor always picks invite-to-mic. Most branches act
 * through the fragment's view models or dialogs and then dismiss the sheet. The final branch
 * builds a reason dialog whose checked row is shared, through one IntRef, between
 * `DialogClickHandler` and the `RoomActionCallback` that sends the kick.
 */
package app.rennefen

import android.view.View
import androidx.core.os.bundleOf
import app.ui.dispatch3.AnalyticsEvent
import analytics.Analytics
import app.chat3.ChatRoomMsgViewModel
import app.chat3.ReplyUserInfo
import app.common.SharedCallbacks
import app.misc.CallbackDispatcher
import app.event.Event
import app.chatroom.mute.MuteDurationDialogFragment
import app.security.ChatRoomAppHolder
import color.ColorUtil
import app.ui2.DialogHelper
import com.bumptech.glide.load.engine.i_2
import com.telvilia.chatroom.R
import com.telvilia.chatroom.repository.room.proto.RoomUser
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlin.jvm.internal.Ref

/** Menu actions of the room user profile sheet; [type] selects the action. */
class RoomUserMenuAction : Function1<Any?, Unit> {
    val type: Int
    val user: RoomUser
    val fragment: RoomUserProfileFragment

    constructor(type: Int, fragment: RoomUserProfileFragment, user: RoomUser) {
        this.type = type
        this.user = user
        this.fragment = fragment
    }

    constructor(fragment: RoomUserProfileFragment, user: RoomUser) {
        this.type = 1
        this.fragment = fragment
        this.user = user
    }

    override fun invoke(p1: Any?) {
        p1 as View
        when (type) {
            0 -> {
                // The mystery name, when present, takes priority over the nickname, so a masked
                // user is replied to under the masked name.
                val mysteryUserName = user.getMysteriousManInfo()?.mysteryUserName ?: user.nickName
                // Replying needs both a non-empty name and a non-zero id; otherwise nothing
                // happens and the sheet stays open.
                if (!mysteryUserName.isNullOrEmpty() && user.id != 0L) {
                    val viewModel = fragment.giftViewModel.value as ChatRoomMsgViewModel
                    val id = user.id
                    // Wrapping the info in `Event` lets observers handle the reply request once.
                    viewModel.replyInfo.postValue(Event(ReplyUserInfo(mysteryUserName, id, null, null)))
                    fragment.dismiss()
                }
            }
            1 -> {
                fragment.profileViewModel.inviteToMic(user.id)
                fragment.dismiss()
                Analytics.logEvent("r_admin_invite_mic", "type", "1")
            }
            2 -> {
                val uid = user.id
                val dialog = MuteDurationDialogFragment()
                dialog.arguments = bundleOf("uid" to uid)
                // FragmentManager rejects a show once state is saved, so the dialog is skipped
                // then. The sheet is still dismissed and the event still logged.
                if (fragment.isAdded) {
                    val fragmentManager = fragment.parentFragmentManager
                    if (!fragmentManager.isStateSaved) {
                        dialog.show(fragmentManager, MuteDurationDialogFragment::class.simpleName)
                    }
                }
                fragment.dismiss()
                Analytics.logEvent("restrict_dialog_show", "source", "1")
            }
            // Same mute-duration dialog as type 2, but two events are logged: the show event and
            // an admin-operation event of type "2".
            3 -> {
                val uid = user.id
                val dialog = MuteDurationDialogFragment()
                dialog.arguments = bundleOf("uid" to uid)
                if (fragment.isAdded) {
                    val fragmentManager = fragment.parentFragmentManager
                    if (!fragmentManager.isStateSaved) {
                        dialog.show(fragmentManager, MuteDurationDialogFragment::class.simpleName)
                    }
                }
                fragment.dismiss()
                val showEvent = AnalyticsEvent("restrict_dialog_show", 7)
                showEvent.putString("source", "1")
                Analytics.logEvent(showEvent)
                val adminEvent = AnalyticsEvent("r_sp_admin_op_admin", 7)
                adminEvent.putString("type", "2")
                Analytics.logEvent(adminEvent)
            }
            4 -> {
                // Without a family id, nothing opens and the sheet stays open.
                val familyId = user.familyInfo?.id
                if (familyId != null) {
                    ChatRoomAppHolder.chatRoomAppInterface.openRoom(fragment.requireContext(), familyId.toLong())
                }
            }
            else -> {
                // Users flagged as not blockable get an OK-only message instead of the reason
                // list.
                if (user.notAllowBeBlacked) {
                    val context = fragment.context
                    if (context != null) {
                        val message = context.getString(R.string.chat_user_cannot_be_blocked)
                        DialogHelper.showMessageDialogOnlyOk(context, message, null, onOkClick = SharedCallbacks(17))
                        Analytics.logEvent("prof_cannot_block_dialog_show")
                    }
                } else {
                    val uid = user.id
                    val items = arrayOf<CharSequence>(
                        fragment.getString(R.string.chat_bottom_menu_mic_settings),
                        fragment.getString(R.string.chat_bottom_menu_set_cp),
                        fragment.getString(R.string.chat_bottom_menu_block),
                        fragment.getString(R.string.chat_bottom_menu_mic_mute)
                    )
                    // Values sent for the item at the same position.
                    val reasons = arrayOf(1, 7, 9, 10)
                    // The IntRef starts at 0, so the first row is checked until the user picks
                    // another.
                    val selected = Ref.IntRef()
                    val builder = QMUIDialog.CheckableDialogBuilder(fragment.requireContext())
                    builder.setTitle(R.string.chat_bottom_menu)
                    builder.setCheckedIndex(selected.element)
                    builder.setSkinManager(ColorUtil.skinManager(fragment.context))
                    // Type 0 of `DialogClickHandler` writes each clicked row index into
                    // `selected`.
                    builder.addItems(items, DialogClickHandler(0, selected))
                    builder.addAction(0, R.string.cancel, 1, CallbackDispatcher(6))
                    // Reads `selected` only when OK is pressed. The reason sent is
                    // `reasons[selected.element]`, so `items` and `reasons` must stay the same
                    // length and in the same order.
                    builder.addAction(0, R.string.ok, 1, RoomActionCallback(uid, reasons, selected))
                    builder.create().show()
                }
            }
        }
    }
}
