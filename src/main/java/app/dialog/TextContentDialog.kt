package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.widget.DialogRootLayout
import com.qmuiteam.qmui.widget.dialog.E_2
import com.qmuiteam.qmui.widget.dialog.v_2
import com.qmuiteam.qmui.widget.dialog.w_2

/**
 * Keeps a reference to the message text view after the content view is built.
 */
class TextContentDialog(context: Context?) : v_2(context) {
    // 内容中的消息文本视图
    var messageView: TextView? = null

    override fun f(dialog: w_2, parent: E_2, context: Context): View? {
        val root = super.f(dialog, parent, context)
        (root as DialogRootLayout?)?.let {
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
