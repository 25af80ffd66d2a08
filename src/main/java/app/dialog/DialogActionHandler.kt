/*
 * A function object whose behaviour depends on kind. Kind 0 tests whether an IDialogTrigger's
 * dialogType equals value. Kind 1 throws IndexOutOfBoundsException naming value. Any other kind
 * calls openSydatro with value and the given View's context, then returns Unit.
 */
package app.dialog

import android.view.View
import app.security.ChatRoomAppHolder
import com.telvilia.appbaseui.dialog.IDialogTrigger

class DialogActionHandler(
    private val value: Int,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (p1 as IDialogTrigger).getPriority().dialogType == value
            1 -> {
                p1 as Int
                throw IndexOutOfBoundsException("Collection doesn't contain element at index $value.")
            }
            else -> {
                // 开启贵族
                ChatRoomAppHolder.chatRoomAppInterface
                    .openSydatro(value, (p1 as View).context)
                Unit
            }
        }
    }
}
