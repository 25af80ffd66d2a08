/*
 * Reuses the phone-binding page as a reset-password screen with two modes chosen by the
 * fromChangePassword argument. In change-password mode the number comes from the current user and
 * is filled and locked by fillPhoneNumber; the SMS stat type is 3, and the reset goes through
 * resetPasswordByForget with no number. Otherwise the typed number is used, the stat type is 2, an
 * email option is shown and the reset goes through updatePasswordByForget. Country state lives in
 * the activity-scoped AccountManageViewModel, so it outlives this page, and a successful reset
 * replaces this page with the login page.
 */
package app.forgotpassword

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.replace
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import app.account.viewmodel.AccountManageViewModel
import androidx.lifecycle.lifecycleScope
import app.R
import accountui.BindPhoneFragment
import app.callback.CallbackDispatcher
import com.telvilia.vgo.module.login.phone.captcha.OnVgoServerCaptchaResult as CaptchaResultCallback
import app.login.LocalUserRepository
import app.login.phone.PhoneVerifyFragment as MobileVerificationFragment
import app.login.phone.PhoneLoginFragment as PhoneNumberFragment
import app.login.phone.PhoneLoginFragment as LoginFragment
import app.trace.EventName
import app.trace.UserBehaviorTrace
import app.view.setOnSafeClickListener
import com.telvilia.appbase.repository.country.model.CountryInfo
import kotlinx.coroutines.launch

class ResetPasswordFragment : BindPhoneFragment() {
    val viewModel: ForgotPasswordViewModel by viewModels()

    /** The same view model, under the name the forgot-password click action reads. */
    val viewModel2: ForgotPasswordViewModel get() = viewModel
    override fun getBizScene(): String = "reset"
    /**
     * Stays false until onViewCreated reads the argument, so any override that consults it before
     * then takes the normal-reset branch.
     */
    private var fromChangePassword = false

    /** The activity-wide account view model the base page shares; it holds the selected country. */
    private val countryViewModel: AccountManageViewModel by activityViewModels()

    private var mHavePageShown = false

    /**
     * In change-password mode the logged-in user's stored mobile is used instead of the number the
     * base page builds.
     */
    override fun getFullPhoneNumber(): String?
        = if (fromChangePassword) {
            LocalUserRepository.currentUser?.mobile
        } else {
            super.getFullPhoneNumber()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding nothing below runs, so the mode, country and mobile arguments are not
        // read either.
        val binding = this.binding ?: return

        fromChangePassword = arguments?.getBoolean(ARG_FROM_CHANGE_PSW) ?: false
        val countryInfo = arguments?.getParcelable<CountryInfo>("countryInfo")
        if (countryInfo != null) {
            // postValue delivers on the main thread later, so selectedCountry.value may still hold
            // the previous country right after this call.
            countryViewModel.selectedCountry.postValue(countryInfo)
        } else {
            countryViewModel.initDeviceCountry()
        }

        val mobileNo = arguments?.getString("mobile")
        if (mobileNo != null) {
            binding.etPhone.setText(mobileNo)
        }

        binding.topBar.setTitleRes(R.string.forgot_password)
        binding.tvTitle.setText(R.string.reset_your_password)
        binding.etCode.setHint(R.string.verification_code_hint)

        // fillPhoneNumber suspends on a network call, so it runs in lifecycleScope and is
        // cancelled if the fragment's lifecycle ends first.
        if (fromChangePassword) {
            lifecycleScope.launch { fillPhoneNumber(this@ResetPasswordFragment, binding) }
        } else {
            binding.tvByEmail.visibility = View.VISIBLE
            binding.tvByEmail.setOnSafeClickListener { _ ->
                parentFragmentManager.commitToMainSafe {
                    // Opens the verification page over android.R.id.content with the current
                    // country and whatever number is typed at click time; the back-stack entry
                    // lets Back return here.
                    replace<MobileVerificationFragment>(
                        android.R.id.content,
                        null,
                        bundleOf(
                            MobileVerificationFragment.ARG_FROM_RESET_PASSWORD to true,
                            PhoneNumberFragment.ARG_COUNTRY_INFO to countryViewModel.selectedCountry.value,
                            "mobile" to binding.etPhone.text.toString()
                        )
                    )
                    addToBackStack(MobileVerificationFragment::class.java.simpleName)
                }
            }
        }
    }

    override fun sendLoginSms(
        phoneNumber: String,
        captchaTicket: String,
        callback: CaptchaResultCallback,
        captchaSceneType: String?,
    ) {
        val statType = if (fromChangePassword) "3" else "2"
        viewModel.getLoginSms(
            phoneNumber,
            captchaTicket,
            UserBehaviorTrace.buildUploadPackage(EventName.ClickResendSmsForResetPwd) ?: "",
            callback,
            statType,
        )
    }

    override fun bindPhone(phoneNumber: String, password: String, smsCode: String, from: String?) {
        // Both outcomes go to this fragment's handlers, and both modes share the same callback.
        val callback = CallbackDispatcher(this::resetPasswordSuccess, this::resetPasswordFailed)
        if (fromChangePassword) {
            viewModel.resetPasswordByForget(password, smsCode, from, callback)
        } else {
            viewModel.updatePasswordByForget(phoneNumber, password, smsCode, from, callback)
        }
    }

    fun showPageLaunchTrackEvent() {
        mHavePageShown = true
        UserBehaviorTrace.trackBehaviors(EventName.LaunchForgotPwdPage)
    }

    private fun resetPasswordSuccess(params: MutableMap<String, String>?) {
        val msg = getString(R.string.your_password_has_been_reset)
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
        // The login page is given the selected country, and with addToBackStack(null) Back returns
        // to this page.
        parentFragmentManager.commitToMainSafe {
            replace<LoginFragment>(
                android.R.id.content,
                null,
                bundleOf(
                    PhoneNumberFragment.ARG_COUNTRY_INFO to countryViewModel.selectedCountry.value
                ),
            )
            addToBackStack(null)
        }
    }

    private fun resetPasswordFailed(params: MutableMap<String, String>?) {
        Log.e(PageTag.FORGET_PASSWORD, "resetPasswordFailed")
    }

    companion object {
        const val ARG_FROM_CHANGE_PSW = "fromChangePassword"
    }
}
