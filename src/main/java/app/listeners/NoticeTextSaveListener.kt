package app.listeners

import analytics.Analytics
import app.chatroom.listeners.ChatRoomBaseViewModel

import com.telvilia.appbaseui.dialog.MultiEditTextDialog

/**
 * Dialog confirm listener that saves the room notice text via ChatRoomBaseViewModel.
 */
class NoticeTextSaveListener(
    val viewModel: ChatRoomBaseViewModel,
) : MultiEditTextDialog.OnClickListener {

    override fun onConfirm(text: String?) {
        // Logs the same event as NoticeTextConfirmListener but saves through
        // ChatRoomBaseViewModel.
        viewModel.updateRoomMemo(text)
        Analytics.logEvent("r_notice_modify")
    }
}
