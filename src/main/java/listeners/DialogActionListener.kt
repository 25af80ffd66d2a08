package listeners

import android.app.Activity

/**
 * A dialog button's action on [owner]; [kind] selects it.
 * 4: the room-disabled notice was confirmed: the chat room screen ([owner]) closes.
 */
class DialogActionListener(private val owner: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            4 -> (owner as Activity).finish()
        }
        return null
    }
}
