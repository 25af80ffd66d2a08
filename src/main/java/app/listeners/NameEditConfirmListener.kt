package app.listeners

import analytics.Analytics
import app.chatroom.setting.RoomSettingViewModel2

import com.telvilia.appbaseui.dialog.MultiEditTextDialog

/**
 * Dialog confirm listener that updates the room name via RoomSettingViewModel2.
 */
class NameEditConfirmListener(
    val viewModel: RoomSettingViewModel2,
) : MultiEditTextDialog.OnClickListener {

    override fun onConfirm(text: String?) {
        // The name goes in the second argument with null in the first, the reverse of the notice
        // listeners.
        viewModel.updateRoomInfo(null, text)
        Analytics.logEvent("r_name_modify")
    }
}
