package app.listeners

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * The cancel button of a confirm dialog: it only closes the dialog. [kind] tells the sites apart
 * (9: the "leave this room and join another" confirm); all close the same way.
 */
class DialogCancelListener(@JvmField val kind: Int) : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
