package app.listeners

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * Dialog button action that hands the dialog to [action], then closes it. The kind names the place
 * that built it.
 */
class ListenerWrapper(val kind: Int, private val action: (Any?) -> Any?) : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog, index: Int) {
        action(dialog)
        dialog.dismiss()
    }
}
