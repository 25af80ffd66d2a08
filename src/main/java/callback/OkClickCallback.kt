package callback

import app.account.DeleteAccountDialog
import app.account.RevokeAccountFragment

/**
 * OK button of a message dialog; [kind] tells what [target] is:
 * 12: the delete-account dialog, already dismissed before the failure message shows: nothing left to do.
 * 13: the revoke-account dialog: the failure message's OK closes it.
 */
class OkClickCallback(private val kind: Int, private val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            12 -> target as DeleteAccountDialog
            13 -> (target as RevokeAccountFragment).dismiss()
        }
        return Unit
    }
}
