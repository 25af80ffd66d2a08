package app.ui2

import android.content.DialogInterface
import app.periodic.LoginEventHandler

/**
 * Dismiss listener of the message dialogs, told apart by [kind]:
 * 1: the auth-invalid dialog is gone, so the next auth failure may show it again.
 * Kinds 0 (room ban, gift send, settings), 2 (room disabled) and 3 (contract partner) have no
 * branch: their sites do not show what the dismiss does.
 */
class DialogClickOption(@JvmField val kind: Int) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            1 -> LoginEventHandler.loggedIn = false
        }
    }
}
