package app.login.phone

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the sign-in button of the phone screen in step with its inputs: kind 0 watches the code
 * or password input, kind 1 the phone number.
 */
class LoginInputWatcher(val fragment: PhoneLoginFragment, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.updateLoginButtonState()
    }
}
