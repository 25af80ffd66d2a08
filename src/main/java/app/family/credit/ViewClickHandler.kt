package app.family.credit

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.account.RevokeAccountCoroutine
import app.account.RevokeAccountFragment
import app.moment.comment2.GroupViewHolder
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import app.binding2.RevokeAccountBinding
import app.security.ChatRoomAppHolder
import com.telvilia.appbase.repository.user.proto.SimpleUser
import com.telvilia.selmeria.module.room.ChatRoomActivity
import kotlinx.coroutines.launch

/**
 * Click handler (and observer) shared by several lists and pages; [kind] tells what [first] and
 * [second] are and what a click does:
 * 2: the revoke button of the delete-account password dialog ([first] its binding, [second] the
 *    dialog): the account is revoked with the typed password;
 * 7: a family member's room icon ([second] the room id): the room opens;
 * 18: a family star's item ([first] its user, null when the slot is empty): the user's profile
 *     opens, and an empty slot does nothing.
 * 26: the "view all" footer of a moment comment group ([first] its GroupViewHolder, [second] the
 *     parent comment): more replies of the comment are loaded;
 * 16: the theme page's OK ([first] its RadioBinding, [second] the ThemeFragment): the checked mode
 *     (follow the system -1, light 1, dark 2) is kept and applied, and the page closes;
 * 8: a plain item of the room's function panel ([first] its RoomPanelPresenter, [second] the PanelItemData):
 *    it is marked clicked and the screen of its tag opens (the lucky bag's: its create sheet; the music's: MusicActivity; the admin list's for the room),
 *    or its action is asked of the server (clear chat, random seat, lucky number, dice, draw);
 * 13: a game of the game list ([first] its MultiTypeAdapter, [second] the GameDefinition): the list's
 *     own action for it (the adapter's extra) takes it;
 * Kinds 5, 6, 10, 11, 15, 20, 24 have no branch: their sites do not show what
 * they do.
 */
class ViewClickHandler(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) :
    (View) -> Unit, Observer<Any?> {

    override fun invoke(view: View) {
        when (kind) {
            2 -> {
                val fragment = second as RevokeAccountFragment
                val password = (first as RevokeAccountBinding).etPwd.text.toString()
                fragment.viewModel.viewModelScope.launch(block = RevokeAccountCoroutine(password, fragment.viewModel))
            }
            7 -> ChatRoomActivity.start(view.context, second as String)
            8 -> {
                val item = second as app.room.panel.PanelItemData
                (first as app.room.panel.RoomPanelPresenter).markItemClicked(item, null)
                val screen = when (item.tag) {
                    "pk" -> com.telvilia.selmeria.module.room.component.pk.square.PkSquareActivity::class.java
                    "restrict_list" -> com.telvilia.selmeria.module.room.component.restrict.RoomRestrictListActivity::class.java
                    "admin_list" -> com.telvilia.selmeria.module.room.component.admin.RoomAdminListActivity::class.java
                    else -> null
                }
                // The admin list reads the room and, for a user who is not its owner, shows it read-only.
                val room = roomstate.RoomState.roomStore.roomState
                screen?.let { view.context.startActivity(android.content.Intent(view.context, it)
                    .putExtra("room_id", room.roomId).putExtra("read_only", room.isRoomOwner != true)) }
                val host = generateSequence(view.context) { (it as? android.content.ContextWrapper)?.baseContext }
                    .filterIsInstance<androidx.fragment.app.FragmentActivity>().first()
                if (item.tag == "music") com.telvilia.selmeria.module.music.view.MusicActivity.start(host,
                    androidx.lifecycle.ViewModelProvider(host)[app.seat.SeatsViewModel::class.java].isUserOnSeat())
                // The calculator: its start sheet (the length and kind), or while one runs its summary and end.
                if (item.tag == "calculator") (if (androidx.lifecycle.ViewModelProvider(host)[app.calculator.CalculatorViewModel::class.java].running.value == true)
                    app.chatroom.calculator.RoomCalculatorFragment.newInstance() else app.chatroom.calculator.TimeOptionFragment()).show(host.supportFragmentManager, "calculator")
                if (item.tag == "lucky_bag") {
                    val activity = generateSequence(view.context) { (it as? android.content.ContextWrapper)?.baseContext }
                        .filterIsInstance<androidx.fragment.app.FragmentActivity>().first()
                    app.taltenor.ValnoToDialogFragment().show(activity.supportFragmentManager, "lucky_bag")
                }
                val roomId = room.roomId ?: return
                val sheets = host.supportFragmentManager
                when (item.tag) {
                    "room_setting" -> ui.ChatLogHelper.openRoomSettings(host, roomId, room.roomInfo)
                    // The room's private chats (its IM sheet).
                    "chat" -> app.chatroom.sheet.JallaVioDialog().show(sheets, "chat")
                    "store" -> navigation.AristocracyNavigator.openStore(host)
                    "room_theme" -> theme.RoomThemeLauncher.start(6, host)
                    "seat_theme" -> theme.RoomThemeLauncher.start(4, host)
                    "seat_mode" -> app.room.seat2.SetSeatModeFragment().show(sheets, "seat_mode")
                    "room_convene" -> app.room.convene.RoomConveneFragment().show(sheets, "room_convene")
                    "super_seat" -> app.jaltarex.JaltaRexDialog().show(sheets, "super_seat")
                    "finger_play" -> app.jallavio.JallaVioCreateDialog().show(sheets, "finger_play")
                    "clear_chat_area" -> kotlinx.coroutines.GlobalScope.launch {
                        app.chat3.ClearRoomMessageFetcher(roomId, object : app.callback.ErrorCodeCallback {
                            override fun onError(code: Int) = app.util2.AppUtils.postShortToastRes(com.telvilia.vgo.R.string.common_operation_failed)
                        }).requestClear()
                    }
                    "mic_random" -> kotlinx.coroutines.GlobalScope.launch { app.room.panel.drawRoomSeatRequest(roomId) }
                    "lucky_number" -> kotlinx.coroutines.GlobalScope.launch { app.room.panel.luckyNumberRequest() }
                    // Dice and draw: refused within four seconds of the last one, as from a seat's emotion panel.
                    "dice_fun" -> if (!app.room.panel.RoomOperationViewModel.operateRoomOne(roomId)) app.util2.AppUtils.postShortToastRes(com.telvilia.vgo.R.string.click_toast)
                    "draw_fun" -> if (!app.room.panel.RoomOperationViewModel.operateRoomTwo(roomId)) app.util2.AppUtils.postShortToastRes(com.telvilia.vgo.R.string.click_toast)
                }
            }
            16 -> {
                val mode = when ((first as app.binding2.RadioBinding).radioGroup.checkedRadioButtonId) {
                    com.telvilia.vgo.R.id.lightRadioButton -> 1
                    com.telvilia.vgo.R.id.darkRadioButton -> 2
                    else -> -1
                }
                app.util2.AppPreferences.instance!!.putInt(mode, "app_night_mode")
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(mode)
                (second as app.settings.theme.ThemeFragment).parentFragmentManager.popBackStack()
            }
            13 -> ((first as app.prop.store.MultiTypeAdapter).extra as ((Any?) -> Unit)?)?.invoke(second)
            18 -> {
                val user = first as SimpleUser? ?: return
                ChatRoomAppHolder.chatRoomAppInterface.openUserProfile(view.context, user.id)
            }
            26 -> {
                val comment = second as UserMomentCommentInfo
                (first as GroupViewHolder).itemListener?.onReply(comment, comment, true)
            }
        }
    }

    override fun onChanged(value: Any?) {
    }
}
