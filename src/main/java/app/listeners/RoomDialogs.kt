/*
 * Builds and shows room dialogs from static helpers: a web dialog whose URL carries the room id
 * and an owner flag, QMUI pickers for the allowed IM type and the level, a notice editor, and a
 * six-digit input box. Each helper creates its dialog fresh on every call and wires the buttons to
 * listener objects, so results reach the caller only through those callbacks. The web dialog path
 * also reports a PlayGame behaviour after showing the dialog.
 */
package app.listeners

import android.text.InputType
import app.ui.base.ResultCallback
import report.RoomBehaviorType
import chat.DialogOkListener
import app.createroom.ui.CreateRoomDispatcher
import app.friend.sysmsg.DialogInputAction
import report.ReportInRoomBehaviorHelper
import com.telvilia.selmeria.module.setting.RoomAdminSettingActivity
import app.chatroom.setting.RoomSettingViewModel2
import roomstate.RoomState
import color.ColorUtil
import app.util2.AppUtils

import android.content.Context
import android.net.Uri
import android.text.InputFilter
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.telvilia.appbaseui.dialog.MultiEditTextDialog
import com.telvilia.chatroom.repository.room.proto.RoomAllowIMTypeInfo
import com.telvilia.selmeria.module.room.component.webdialog.WebDialogLauncher
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

/**
 * Helpers that show room-related dialogs.
 */
object RoomDialogs {

    /**
     * Show a room web dialog with the room identifier and owner query parameters.
     */
    fun openRoomWebDialog(roomId: String, fragment: Fragment, url: String) {
        // Query parameters are appended after any the URL already has. For roomId 42 and a
        // non-owner, the result ends with roomId=42&roomOwner=0.
        val builder = Uri.parse(url).buildUpon()
        builder.appendQueryParameter("roomId", roomId)
        val roomStore = RoomState.roomStore
        // This is "1" when the user owns the current room and "0" otherwise.
        builder.appendQueryParameter("roomOwner", if (roomStore.roomState.isRoomOwner == true) "1" else "0")
        // A new WebDialogOnceShower on each call gives each web dialog its own shown flag for the
        // outside-touch confirm.
        val touchListener = WebDialogOnceShower()
        val dialogUrl = builder.build().toString()
        WebDialogLauncher.showDialog(fragment, dialogUrl, null, touchListener, true)
        val type = RoomBehaviorType.PlayGame
        // status is set to 1 on the PlayGame type right before it is reported.
        type.status = 1
        ReportInRoomBehaviorHelper.report(type)
    }

    /**
     * Show a list-based picker for selecting an allowed IM type, confirming through a callback.
     */
    fun showAllowIMTypePicker(context: Context, typeValue: Byte, typeList: List<RoomAllowIMTypeInfo>, onConfirm: Function1<*, *>) {
        // When no entry has typeValue, selected is null, indexOf returns -1, and that -1 is passed
        // as the checked index.
        val selected = typeList.firstOrNull { it.roomAllowIMType == typeValue }
        val indexOf = typeList.indexOf(selected)
        val builder = QMUIDialog.CheckableDialogBuilder(context)
        builder.setTitle(2131888284)
        builder.setCheckedIndex(indexOf)
        builder.setSkinManager(ColorUtil.skinManager(context))
        // Labels are added in typeList order, so a row index points to the same index in the
        // typeList handed to CreateRoomDispatcher.
        val list = typeList.map { it.roomAllowIMTypeText }
        builder.addItems(list.toTypedArray(), null)
        builder.addAction(0, 2131886419, 2, RoomSwitchRequest(1))
        builder.addAction(0, 2131886504, 0, CreateRoomDispatcher(onConfirm, typeList, builder))
        builder.create().show()
    }

    /**
     * Show a selection dialog with predefined level options (1..5 displayed).
     */
    fun showLevelPicker(context: Context, level: Int, onConfirm: Function1<*, *>) {
        // Clamps level into 1..5 and then shifts it to a zero-based index: 0 gives index 0, 3
        // gives 2, and 9 gives 4.
        val min = Math.min(Math.max(level, 1), 5)
        val levels = arrayOf("1", "2", "3", "4", "5")
        val builder = QMUIDialog.CheckableDialogBuilder(context)
        builder.setTitle(2131887196)
        builder.setCheckedIndex(min - 1)
        builder.setSkinManager(ColorUtil.skinManager(context))
        builder.addItems(levels, null)
        builder.addAction(0, 2131886419, 2, RoomSwitchRequest(0))
        builder.addAction(0, 2131886504, 0, ResultCallback(onConfirm, 24, builder))
        builder.create().show()
    }

    /**
     * Show the notice-editing dialog pre-filled with [notice], persisting via [viewModel].
     */
    fun showNoticeEditDialog(fragmentManager: FragmentManager, notice: String?, viewModel: RoomSettingViewModel2) {
        val title = AppUtils.appContext.getString(2131888089)
        val hint = AppUtils.appContext.getString(2131888090)
        // Confirming goes to NoticeTextConfirmListener. It calls updateRoomInfo with the text as
        // the first argument and null as the second, then logs r_notice_modify.
        MultiEditTextDialog().show(fragmentManager, title, notice, hint, NoticeTextConfirmListener(viewModel), 300)
    }

    /**
     * Show a numeric input dialog limited to 6 digits, wired to the given cancel and confirm callbacks.
     */
    fun showDigitInputDialog(context: Context, onCancel: () -> Unit, onConfirm: (Any?) -> Unit) {
        val builder = QMUIDialog.EditTextDialogBuilder(context)
        builder.setSkinManager(ColorUtil.skinManager(context))
        builder.setPlaceholder(2131888183)
        builder.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
        builder.addAction(0, 2131886419, 2, DialogOkListener(1, onCancel))
        builder.addAction(0, 2131888180, 0, DialogInputAction(builder, onConfirm, 1))
        builder.create().show()
        // These settings are applied to the EditText after create() and show(). Assigning
        // inputType 2 (InputType.TYPE_CLASS_NUMBER) leaves the field numeric, and LengthFilter(6)
        // rejects input beyond six characters.
        val editText: TextView = builder.editText
        editText.inputType = 2
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
    }
}
