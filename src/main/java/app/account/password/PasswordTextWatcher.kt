package app.account.password

import android.text.Editable
import android.text.TextWatcher

/**
 * Watches a password field of the change-password page ([kind] 0 the old password, 1 the new
 * one): each change re-checks whether the confirm button may be pressed.
 */
class PasswordTextWatcher(
    private val fragment: ChangePasswordDialog,
    private val kind: Int,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        ChangePasswordDialog.updateConfirmEnabled(fragment)
    }
}
