/*
 * Serves as both the click listener and the live-data observer of the phone sign-in screen, and
 * both paths end in onEvent, where kind picks the branch. A sign-in tap (kind 9) either checks the
 * typed number or, at the password step, signs in. The check result (kind 7) then moves the screen
 * to the password step, opens the SMS code page as a registration, or shows a toast. All branches
 * share the fragment's viewModelPhone, which holds the step, mobile, countryCode and authType
 * between calls. New pages are added over the activity content only while the fragment can still
 * commit a transaction.
 */
package app.login.phone

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.forgotpassword.ResetPasswordFragment
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.trace.EventName
import app.trace.UserBehaviorTrace
import app.util2.AppUtils
import app.util4.ErrorHandler
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.appbase.repository.login.data.CheckAccountResult
import com.telvilia.appbase.repository.login.data.LoginReq
import com.telvilia.vgo.module.country.CountrySelectActivity
import kotlinx.coroutines.launch

/**
 * The phone sign-in screen's clicks and live-data observers; kind picks the branch:
 * 0 forgot password, 1 sign in with an SMS code, 2 the selected country, 3 the area-code picker,
 * 4 the phone-number hint, 5 the step (the password inputs show at the password step), 6 a failed
 * account check, 7 a checked account, 8 a sign-in result,
 * 9 the sign-in button, 10 back to the phone step.
 */
class PhoneLoginFragmentCallback(
    val fragment: PhoneLoginFragment,
    val kind: Int
) : (View) -> Unit, Observer<Any?> {

    /**
     * Click kinds get the tapped View here, while observer kinds get the posted value through
     * onChanged; both are handled by the same onEvent.
     */
    override fun invoke(view: View) {
        onEvent(view)
    }

    override fun onChanged(value: Any?) {
        onEvent(value)
    }

    private fun onEvent(value: Any?) {
        val viewModel = fragment.viewModelPhone
        when (kind) {
            0 -> {
                UserBehaviorTrace.trackBehaviors(EventName.ClickForgetPwd)
                show(ResetPasswordFragment(), "ResetPasswordFragment")
            }
            1 -> showVerify(false)
            2 -> {
                // A null country is ignored; the formatted code is kept on the fragment because
                // kind 9 copies it to the view model before the account check.
                val country = value as CountryInfo? ?: return
                fragment.formattedAreaCode = country.formattedItCode
                fragment.binding?.areaCode?.text = fragment.formattedAreaCode
            }
            3 -> {
                UserBehaviorTrace.trackBehaviors(EventName.ClickSelectPhoneAreaCodeForLogin)
                // The picked country comes back through onActivityResult (request code 3).
                fragment.startActivityForResult(
                    Intent(fragment.requireContext(), CountrySelectActivity::class.java), 3
                )
            }
            4 -> {
                // The hint's number comes back through countryPickerLauncher (PropsResultCallback).
                Identity.getSignInClient(fragment.requireActivity())
                    .getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest.builder().build())
                    .addOnSuccessListener {
                        fragment.countryPickerLauncher?.launch(IntentSenderRequest.Builder(it).build())
                    }
            }
            5 -> {
                // Any step value other than PASSWORD_LOGIN, null included, counts as the phone
                // step: the number and area code stay editable and the password-step views are
                // hidden. The input box is cleared on each step change.
                val binding = fragment.binding ?: return
                val password = value == PhoneLoginStep.PASSWORD_LOGIN
                binding.phoneInput.isEnabled = !password
                binding.areaCode.isEnabled = !password
                binding.smsCodeInput.text = null
                for (view in listOf(binding.smsCodeInput, binding.tvForgotPassword, binding.tvLoginViaSmsCode, binding.tvChangePhone)) {
                    view.visibility = if (password) View.VISIBLE else View.GONE
                }
                fragment.updateLoginButtonState()
            }
            6 -> {
                // A null event or null content ends the branch, so the loading is then not hidden.
                val result = (value as Event<*>?)?.getContentIfNotHandled() as ApiResult<*>? ?: return
                fragment.hideLoading()
                fragment.updateLoginButtonState()
                ErrorHandler.toastResult(result)
            }
            7 -> {
                val result = (value as Event<*>?)?.getContentIfNotHandled() as CheckAccountResult? ?: return
                fragment.hideLoading()
                fragment.updateLoginButtonState()
                // A valid account moves to the password step with viewModel.mobile, which kind 9
                // stored before the check. An invalid one opens the code page as a registration,
                // and any other value only shows a toast.
                when (result.available) {
                    CheckAccountResult.RESULT_VALID ->
                        viewModel.setUiState(PhoneLoginStep.PASSWORD_LOGIN, viewModel.mobile)
                    CheckAccountResult.RESULT_INVALID -> showVerify(true)
                    else -> AppUtils.postShortToastRes(2131887172)
                }
            }
            8 -> {
                // A failed sign-in leaves the button usable again for another try.
                if ((value as Event<*>?)?.payload !is ApiSuccess<*>) {
                    fragment.updateLoginButtonState()
                }
            }
            9 -> {
                val binding = fragment.binding ?: return
                // Disabled at once so a second tap cannot start a second request; kinds 6, 7 and 8
                // turn it back on through updateLoginButtonState.
                binding.tvLogin.isEnabled = false
                if (viewModel.uiState.value == PhoneLoginStep.PASSWORD_LOGIN) {
                    // The password is read from smsCodeInput, the box the step views share, and
                    // the number is checkedPhone, not the text now in the phone input. authType 1
                    // is copied to the view model so later code knows how this sign-in was made.
                    val req = LoginReq(
                        authType = 1, mobile = viewModel.checkedPhone,
                        password = binding.smsCodeInput.text.toString()
                    )
                    viewModel.authType = req.authType
                    fragment.showLoading()
                    viewModel.viewModelScope.launch {
                        // A null behavior package is sent as an empty string.
                        viewModel.doLogin(req, UserBehaviorTrace.buildUploadPackage() ?: "", binding.root)
                    }
                } else {
                    // The area code and full number are saved before the check starts, because
                    // kind 7 reads viewModel.mobile when the result arrives.
                    val phone = fragment.getFullPhoneNumber()
                    viewModel.countryCode = fragment.formattedAreaCode
                    viewModel.mobile = phone
                    fragment.showLoading()
                    viewModel.viewModelScope.launch { viewModel.checkAccount(phone) }
                }
            }
            else -> viewModel.setUiState(PhoneLoginStep.PHONE_CHECK, null)
        }
    }

    /** Opens the SMS code page for the number entered: to register it, or to sign in with it. */
    private fun showVerify(register: Boolean) {
        val verifyFragment = PhoneVerifyFragment()
        verifyFragment.arguments = Bundle().apply { putBoolean("isRegister", register) }
        show(verifyFragment, "PhoneVerifyFragment")
    }

    private fun show(page: Fragment, tag: String) {
        val manager = fragment.parentFragmentManager
        // Committing after the manager has saved its state throws IllegalStateException, so in
        // that case, or when the fragment is detached, the request is dropped.
        if (!fragment.isAdded || manager.isStateSaved) {
            return
        }
        // The page covers the whole activity content and goes on the back stack under its tag, so
        // Back removes it with the reverse animation.
        manager.beginTransaction()
            .setCustomAnimations(com.telvilia.vgo.R.anim.slide_in_from_right, com.telvilia.vgo.R.anim.slide_out_from_left)
            .add(android.R.id.content, page, tag)
            .addToBackStack(tag)
            .commit()
    }
}
