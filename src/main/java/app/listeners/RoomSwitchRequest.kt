package app.listeners

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * Dialog actions of the room pickers, told apart by [kind]:
 * 0: cancel of the room level picker: the dialog closes;
 * 1: cancel of the chat type picker: the dialog closes.
 * Kind 12 (the image picker's listener) has no branch: its site does not show what it does.
 */
class RoomSwitchRequest(@JvmField val kind: Int) : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog, index: Int) {
        when (kind) {
            0, 1 -> dialog.dismiss()
        }
    }
}
