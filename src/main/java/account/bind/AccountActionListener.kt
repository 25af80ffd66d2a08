/*
 * A single callback type whose kind picks one of seven actions on a
 * ChangePhoneOrEmailInfoFragment: opening country selection, resending a code, or asking the view
 * model to send an email code in its logged-in or not-logged-in form. Kinds 0 and 2 to 6 expect a
 * View argument, while kind 1 expects a String. Kind 4 chains into kind 1 by giving a new kind-1
 * listener to the captcha component.
 */
package account.bind

import android.view.View
import app.misc2.AppHub
import kotlin.jvm.functions.Function1

class AccountActionListener(
        private val fragment: ChangePhoneOrEmailInfoFragment,
        private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Every branch returns Unit; any kind outside 0 to 5 runs the else branch, and an argument of
     * the wrong type fails the cast with ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val view = arg as View
            fragment.context?.also {
                AppHub.openCountrySelect(it, fragment, true)
            }
            Unit
        }
        1 -> {
            val code = arg as String
            val type = fragment.type
            // Fragment types 1 and 7 pass true to resendCode, and every other type, including
            // null, passes false.
            fragment.resendCode(type == 1 || type == 7)
            Unit
        }
        2 -> {
            val view = arg as View
            fragment.inputEmail()?.also {
                // Kind 2 passes true and kind 3 passes false; when inputEmail returns null,
                // nothing is sent.
                fragment.viewModel.sendEmailCodeLoggedIn(it, true)
            }
            Unit
        }
        3 -> {
            val view = arg as View
            fragment.inputEmail()?.also {
                fragment.viewModel.sendEmailCodeLoggedIn(it, false)
            }
            Unit
        }
        4 -> {
            val view = arg as View
            // canResend is cleared before the captcha flow starts, and the kind-1 listener is what
            // resends once the captcha component calls it.
            fragment.canResend = false
            fragment.captchaH5Component.handleSendSmsClick(AccountActionListener(fragment, 1)::invoke)
            Unit
        }
        5 -> {
            val view = arg as View
            // Both email and mobile must be non-null, or nothing is sent; this path uses type 2
            // with the phone code and no user id.
            fragment.inputEmail()?.also { email ->
                fragment.mobile?.also { mobile ->
                    fragment.viewModel.sendEmailCodeNotLoggedIn(
                            email = email,
                            phoneCode = mobile,
                            type = 2,
                            userId = null
                    )
                }
            }
            Unit
        }
        else -> {
            val view = arg as View
            // The fallback uses type 3 with the fragment's user id and no phone code.
            fragment.inputEmail()?.also { email ->
                val userId = fragment.userId
                fragment.viewModel.sendEmailCodeNotLoggedIn(
                        email = email,
                        phoneCode = null,
                        type = 3,
                        userId = userId
                )
            }
            Unit
        }
    }
}
