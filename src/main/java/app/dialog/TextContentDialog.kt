package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUIWrapContentScrollView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView

/**
 * Keeps a reference to the message text view after the content view is built.
 */
class TextContentDialog(context: Context?) : QMUIDialog.MessageDialogBuilder(context) {
    // 内容中的消息文本视图
    var messageView: TextView? = null

    override fun onCreateContent(dialog: QMUIDialog, parent: QMUIDialogView, context: Context): View? {
        val root = super.onCreateContent(dialog, parent, context)
        (root as QMUIWrapContentScrollView?)?.let {
            val childAt = it.getChildAt(0)
            // messageView is set only when the first child of the root is a TextView; otherwise it
            // stays null.
            if (childAt is TextView) {
                messageView = childAt
            }
        }
        return root
    }
}
