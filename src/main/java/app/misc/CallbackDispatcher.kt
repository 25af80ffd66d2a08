package app.misc

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * Small callbacks told apart by [kind], with [target] as their captured value:
 * 4: the action beside "continue" (which leaves) in the family leave dialog: the dialog closes;
 * 6: the cancel action of the room user menu's reason dialog: the dialog closes;
 * 15: the cancel action of the nickname dialog: the dialog closes.
 * Kinds 11, 12 (download listeners), 13 (web cache helper), 16 (service
 * binding) and 28 have no branch: their sites do not show what they do.
 */
class CallbackDispatcher(@JvmField val kind: Int, @JvmField val target: Any? = null) : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog, index: Int) {
        when (kind) {
            4, 6, 15 -> dialog.dismiss()
        }
    }
}
