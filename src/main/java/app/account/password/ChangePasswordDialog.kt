/*
 * Lets the user change their password. The confirm button checks that the new password matches its
 * repeat, then runs a main-thread coroutine that calls SecurityRepository.updatePassword and shows
 * either a success dialog or an error toast. The loading indicator is shown before the call and
 * hidden after it. updateConfirmEnabled decides whether the confirm button is enabled, and text
 * watchers sit on the old and new password fields. A forgot-password link opens the reset screen
 * over the whole activity.
 */
package app.account.password

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.Analytics
import app.binding2.FragmentChangePasswordBinding
import app.dispatch.CommonActionLambda
import app.navigation.SydatroNavigator
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.security2.SecurityRepository
import app.trace.EventName
import app.trace.UserBehaviorTrace
import app.ui.base.BaseFragmentV1
import app.ui2.DialogHelper
import app.util2.AppUtils
import app.util4.ErrorHandler
import app.view.setOnSafeClickListener
import com.bumptech.glide.load.engine.i_2
import com.telvilia.vgo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChangePasswordDialog : BaseFragmentV1<FragmentChangePasswordBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChangePasswordBinding {
        return FragmentChangePasswordBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvConfirm?.setOnSafeClickListener {
            // The mismatch check runs before any coroutine starts, so a differing repeat only
            // shows a toast and never shows loading or reaches the server.
            val newPwdAgain = binding?.etConfirmPassword?.text.toString()
            val newPwd = binding?.etNewPassword?.text.toString()
            if (newPwd != newPwdAgain) {
                AppUtils.postShortToastRes(R.string.vgo_change_password_pwd_not_same)
                return@setOnSafeClickListener
            }
            GlobalScope.launch(Dispatchers.Main) {
                showLoading(false, null, null)
                val oldPwd = binding?.etOldPassword?.text.toString()
                val newPwd2 = binding?.etNewPassword?.text.toString()
                // An empty old password is rejected locally without calling the server
                val result = if (TextUtils.isEmpty(oldPwd)) {
                    // This local Failure with code -1 takes the same else branch as a server
                    // error, so ErrorHandler toasts it and loading is hidden.
                    Failure(-1, Throwable("password can't be empty"))
                } else {
                    SecurityRepository.updatePassword(oldPwd, newPwd2)
                }
                if (result is ApiSuccess<*>) {
                    // When the fragment is detached, the success branch does nothing: loading
                    // stays shown and neither the dialog nor the analytics event happens.
                    if (!isDetached) {
                        hideLoading()
                        context?.let {
                            DialogHelper.showMessageDialog(
                                it,
                                it.getString(R.string.vgo_change_password_success),
                                CommonActionLambda(17, this@ChangePasswordDialog),
                                true,
                                null
                            )
                        }
                        Analytics.logEvent("change_password_success", "type", "0")
                    }
                } else {
                    ErrorHandler.toastResult(result)
                    hideLoading()
                }
            }
        }

        binding?.etOldPassword?.addTextChangedListener(PasswordTextWatcher(this, 0))
        binding?.etNewPassword?.addTextChangedListener(PasswordTextWatcher(this, 1))

        binding?.tvForgotPassword?.apply {
            visibility = View.VISIBLE
            setOnSafeClickListener {
                UserBehaviorTrace.trackBehaviors(EventName.ClickForgetPwd)
                val resetFragment = SydatroNavigator.newResetPasswordFragment()
                activity?.supportFragmentManager?.let { fragmentManager ->
                    val ft = fragmentManager.beginTransaction()
                    ft.setCustomAnimations(com.telvilia.vgo.R.anim.slide_in_from_right, com.telvilia.vgo.R.anim.slide_out_from_left)
                    ft.addToBackStack(null)
                    // Adding to android.R.id.content with a back-stack entry places the reset
                    // screen over the activity and keeps this fragment underneath, so pressing
                    // back returns here.
                    ft.add(android.R.id.content, resetFragment)
                    ft.commit()
                }
                // This event is logged even when activity is null and no transaction runs.
                Analytics.logEvent("forgot_password_click")
            }
        }
    }

    companion object {
        @JvmStatic
        fun updateConfirmEnabled(fragment: ChangePasswordDialog) {
            fragment.binding?.run {
                tvConfirm.isEnabled = !(etOldPassword.text.isNullOrEmpty()
                        || fragment.binding?.etNewPassword?.text.isNullOrEmpty()
                        || (fragment.binding?.etNewPassword?.text?.length ?: 0) < 6
                        )
            }
        }
    }
}
