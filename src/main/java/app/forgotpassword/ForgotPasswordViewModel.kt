/*
 * Runs the forgot-password requests for ResetPasswordFragment. Each public method starts the
 * matching top-level suspend function in viewModelScope, so the work is cancelled when the view
 * model is cleared, and results come back through the callbacks passed in. The only state kept
 * here is maskedEmail, which the getMaskEmail job writes on success. The two reset methods take
 * different paths: updatePasswordByForget sends the mobile number through resetPassword, while
 * resetPasswordByForget sends no number and goes through checkEmail.
 */
package app.forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.CallbackDispatcher
import com.telvilia.vgo.module.login.phone.captcha.OnVgoServerCaptchaResult as CaptchaResultCallback
import app.net.error.ApiSuccess
import app.security2.getSplitPhoneNumberCoroutine
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.security.proto.PhoneNumberParts
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ForgotPasswordViewModel : ViewModel() {

    /**
     * Null until a getMaskEmail request succeeds; after that it holds the email the server
     * returned.
     */
    var maskedEmail: String? = null

    /** Looks up the masked email bound to [mobile] (see the top-level getMaskEmail); [callback] hears the end. */
    fun getMaskEmail(mobile: String, callback: app.friend.sysmsg.DispatchingCallback) {
        viewModelScope.launch { app.forgotpassword.getMaskEmail(mobile, this@ForgotPasswordViewModel, callback) }
    }

    fun getLoginSms(
        mobile: String,
        captchaTicket: String,
        from: String,
        onVgoServerCaptchaResult: CaptchaResultCallback,
        statType: String,
    ) {
        viewModelScope.launch {
            app.forgotpassword.getLoginSms(
                mobile,
                captchaTicket,
                from,
                this@ForgotPasswordViewModel,
                onVgoServerCaptchaResult,
                statType,
            )
        }
    }

    fun updatePasswordByForget(
        mobile: String,
        password: String,
        smsCode: String,
        from: String?,
        simpleResultCallback: CallbackDispatcher,
    ) {
        viewModelScope.launch { resetPassword(mobile, password, smsCode, from, simpleResultCallback) }
    }

    fun resetPasswordByForget(
        password: String,
        smsCode: String,
        from: String?,
        simpleResultCallback: CallbackDispatcher,
    ) {
        viewModelScope.launch { checkEmail(password, smsCode, from, simpleResultCallback) }
    }

    /**
     * Suspends until the split-number request ends. On failure it toasts and logs, then returns
     * null, which fillPhoneNumber takes as a signal to leave the phone fields unchanged and
     * editable.
     */
    suspend fun getPhoneNumberParts2(): PhoneNumberParts? {
        when (val result = b_2.o(Dispatchers.IO, "getSplitPhoneNumber") { getSplitPhoneNumberCoroutine(BaseRequestEmpty()) }) {
            is ApiSuccess -> {
                val phoneNumberParts = result.data.phoneNumberParts
                return phoneNumberParts
            }

            else -> {
                ErrorHandler.toastResult(result)
                ErrorHandler.logError(result, "ForgotPasswordViewModel", "getSplitPhoneNumber")
                return null
            }
        }
    }
}
