package app.listeners

import analytics.Analytics
import app.chatroom.setting.RoomSettingViewModel2

import com.telvilia.appbaseui.dialog.MultiEditTextDialog

/**
 * Dialog confirm listener that updates the room notice text via RoomSettingViewModel2.
 */
class NoticeTextConfirmListener(
    val viewModel: RoomSettingViewModel2,
) : MultiEditTextDialog.OnClickListener {

    override fun onConfirm(text: String?) {
        // The notice goes in the first argument with null in the second. NameEditConfirmListener
        // uses the reverse order.
        viewModel.updateRoomInfo(text, null)
        Analytics.logEvent("r_notice_modify")
    }
}
