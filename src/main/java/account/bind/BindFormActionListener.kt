/*
 * Click handler for the change-bind form, in which kind picks which view-model request is
 * submitted. Each branch reads the fragment's validated inputs and the binding's text fields,
 * returning early when a helper yields null. It then shows the loading state and calls a
 * view-model method with a callback object tied to the fragment, which handles the result. The
 * secondary constructor reorders the arguments and fixes kind 1.
 */
package account.bind

import com.telvilia.vgo.R
import android.view.View
import app.binding2.FragmentChangeBindBinding
import app.util2.AppUtils
import app.dispatch.DeleteUserGameCallback as ActionCallback
import callbacks.UserIdCallback
import kotlin.jvm.functions.Function1
import props.PropsCallback
import app.callback.CallbackDispatcher as ResetCallback

class BindFormActionListener(
        private val fragment: ChangePhoneOrEmailInfoFragment,
        private val binding: FragmentChangeBindBinding,
        private val kind: Int
) : Function1<View, Unit> {

    /**
     * Always builds kind 1, the short-id lookup, so no caller-supplied kind reaches it.
     */
    constructor(binding: FragmentChangeBindBinding, fragment: ChangePhoneOrEmailInfoFragment) :
            this(fragment, binding, 1)

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // Returning before showLoading means that invalid input leaves no loading state on
                // screen.
                val mobile = fragment.inputMobile() ?: return
                val code = binding.etCode.text.toString()
                fragment.showLoading(false, null, null)
                fragment.viewModel.checkPhoneSmsCode(mobile, code, BindResultCallback(fragment, 1))
            }
            1 -> {
                // The short id is not validated, so an empty field is sent as an empty string.
                val shortId = binding.etShortId.text.toString()
                fragment.showLoading(false, null, null)
                fragment.viewModel.getMaskEmail(shortId, CaptchaResultCallback(fragment))
            }
            2 -> {
                val mobile = fragment.inputMobile() ?: return
                val code = binding.etCode.text.toString()
                fragment.showLoading(false, null, null)
                fragment.viewModel.changeBindMobile(mobile,
                        code,
                        ActionCallback(11, fragment))
            }
            3 -> {
                val email = fragment.inputEmail() ?: return
                val code = binding.etCode.text.toString()
                fragment.showLoading(false, null, null)
                fragment.viewModel.bindEmail(email, code, BindResultCallback(fragment, 0))
            }
            4 -> {
                val email = fragment.inputEmail() ?: return
                val code = binding.etCode.text.toString()
                fragment.showLoading(false, null, null)
                fragment.viewModel.checkEmailSmsCode(email, code,
                        FragmentResultCallback(fragment, 0))
            }
            5 -> {
                val mobile = fragment.inputMobile() ?: return
                val userId = fragment.userId
                val code = binding.etCode.text.toString()
                // Only kind 5 sets countdownSeconds, and it does so before the request, copying
                // the fragment's changeBindPeriod.
                fragment.viewModel.countdownSeconds = fragment.changeBindPeriod
                fragment.showLoading(false, null, null)
                // Unlike the other branches, this passes the user id along with the mobile and the
                // code.
                fragment.viewModel.changeBindMobileByEmail(mobile, userId, code, PropsCallback(13, fragment))
            }
            6 -> {
                val email = fragment.inputEmail() ?: return
                val code = binding.etCode.text.toString()
                val password = binding.etPassword.text.toString()
                // The passwords must match exactly; on a mismatch a toast is shown and the method
                // returns before the mobile check and before loading is shown.
                if (password != binding.etConfirmPassword.text.toString()) {
                    AppUtils.postShortToastRes(R.string.change_password_toast_2)
                    return
                }
                // A null mobile aborts silently with no toast, even after the passwords have
                // matched.
                val mobile = fragment.mobile ?: return
                fragment.showLoading(false, null, null)
                fragment.viewModel.updatePasswordByEmail(email, mobile, password, code,
                        ResetCallback(13, fragment))
            }
            else -> {
                // Covers kind 7 and any other unlisted kind; the same user id is passed both to
                // the request and to its callback.
                val email = fragment.inputEmail() ?: return
                val userId = fragment.userId
                val code = binding.etCode.text.toString()
                fragment.showLoading(false, null, null)
                fragment.viewModel.verifyEmailCode(email, userId, code, UserIdCallback(fragment, userId, 2))
            }
        }
    }
}
