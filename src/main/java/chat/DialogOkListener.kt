package chat

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * Dialog button action: closes the dialog, then runs the callback it was built with, if any. The
 * kind names the place that built it.
 */
class DialogOkListener(val kind: Int, private val callback: (() -> Any?)?) : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
        callback?.invoke()
    }
}
