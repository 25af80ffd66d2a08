/*
 * Handles CommentInputView events by type. Type 0 takes a clicked View and opens the edit dialog.
 * Any other type takes a focus flag and clears the input once focus leaves while the text is
 * blank.
 */
package app.adapter

import android.view.View
import android.widget.TextView
import com.telvilia.vgo.module.moment.view.CommentInputView

class CommentInputListener(
    val view: CommentInputView,
    val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(isFocused: Any?) {
        when (type) {
            0 -> {
                isFocused as View
                view.showEditDialog()
            }
            else -> {
                if (!(isFocused as Boolean) && (view.binding.tvInputContent as TextView).text.isBlank()) {
                    view.clearInput()
                }
            }
        }
    }
}
