package app.listeners

import androidx.fragment.app.FragmentManager
import app.chatroom.setting.RoomSettingViewModel2
import app.util2.AppUtils
import com.telvilia.appbaseui.dialog.MultiEditTextDialog
import com.telvilia.vgo.R

/** The room notice (memo) dialogs. */
object RoomMemoDialogs {

    /**
     * Shows the room notice [memo] in the text dialog, multi-line and editable; a confirmed text
     * is saved as the room's new notice through [viewModel].
     */
    fun showRoomNoticeDialog2(fragmentManager: FragmentManager, memo: String?, viewModel: RoomSettingViewModel2) {
        val context = AppUtils.appContext
        MultiEditTextDialog().show(
            fragmentManager,
            context.getString(R.string.str_room_announce_input_title),
            memo,
            context.getString(R.string.str_room_announce_input_hint),
            object : MultiEditTextDialog.OnClickListener {
                override fun onConfirm(text: String?) {
                    viewModel.updateRoomInfo(text, null)
                }
            },
            0,
        )
    }
}
