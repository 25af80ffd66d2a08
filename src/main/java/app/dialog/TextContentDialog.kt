/*
 * A QMUI message-dialog builder that keeps a handle on the message TextView once the content is
 * created. It also exposes message, cancelable and canceledOnTouchOutside as properties. Each
 * setter stores the value and forwards it to the builder's setter.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUIWrapContentScrollView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView

class TextContentDialog(context: Context?) : QMUIDialog.MessageDialogBuilder(context) {
    // 内容中的消息文本视图
    var messageView: TextView? = null

    // Property forms of the builder's setters, as InactiveDialogAction builds the dialog.
    var message: CharSequence?
        get() = mMessage
        set(value) {
            setMessage(value)
        }
    var cancelable: Boolean = true
        set(value) {
            field = value
            setCancelable(value)
        }
    var canceledOnTouchOutside: Boolean = true
        set(value) {
            field = value
            setCanceledOnTouchOutside(value)
        }

    /** An action with text only (no icon); [prop] is the QMUIDialogAction prop. */
    fun addButton(textRes: Int, prop: Int, listener: QMUIDialogAction.ActionListener) {
        addAction(0, textRes, prop, listener)
    }

    override fun onCreateContent(dialog: QMUIDialog, parent: QMUIDialogView, context: Context): View? {
        // messageView is set only when the base content is a QMUIWrapContentScrollView whose first
        // child is a TextView. It stays null before creation or for any other layout, and a
        // non-null root of a different type fails the cast.
        val root = super.onCreateContent(dialog, parent, context)
        (root as QMUIWrapContentScrollView?)?.let {
            val childAt = it.getChildAt(0)
            if (childAt is TextView) {
                messageView = childAt
            }
        }
        return root
    }
}
