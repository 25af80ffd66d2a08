/*
 * Handles the SMS verification-code input. Each keystroke logs analytics and records a timestamp.
 * A full code builds the typing-time trace and starts the SMS login. The trace events differ
 * between register and login modes, and login starts only when the view model already holds a
 * mobile number.
 */
package app.login.phone

import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.binding2.PhonePswBinding
import app.log.LogUtil
import app.trace.EventName
import app.trace.UserBehaviorTrace
import com.telvilia.appbase.repository.login.data.LoginReq
import com.telvilia.widget.widget.verifycode.VerificationCodeInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SmsCodeInputListener(
    private val fragment: PhoneVerifyFragment,
    private val binding: PhonePswBinding
) : VerificationCodeInput.Listener
{
    override fun onComplete(content: String)
    {
        LogUtil.info("PhoneVerifyFragment", "has completed input sms code")
        fragment.hideLoading()
        // The final timestamp is recorded before snapshotAndReset, so the trace parameter includes
        // this completion.
        fragment.lifecycleGuard.recordTimestamp()
        val loginPath: String? = if (fragment.isRegisterMode) {
            UserBehaviorTrace.buildUploadPackage(
                EventName.TypeInSmsCodeForReg.apply { param = fragment.lifecycleGuard.snapshotAndReset() },
                EventName.LoginViaSmsCode
            )
        } else {
            UserBehaviorTrace.buildUploadPackage(
                EventName.TypeInSmsCodeForLogin.apply { param = fragment.lifecycleGuard.snapshotAndReset() },
                EventName.LoginViaSmsCode
            )
        }
        val v = fragment.phoneViewModel
        val view: LinearLayout = binding.root
        val mobile = v.mobile
        // With no mobile, nothing is sent, and the loading indicator has already been hidden.
        if (mobile != null)
        {
            val req = LoginReq(authType = 2, mobile = mobile, smsCode = content)
            v.authType = req.authType
            // The job runs on Main in the view model's scope, so it is tied to the view model
            // rather than to this fragment's view.
            v.viewModelScope.launch(Dispatchers.Main) {
                SmsLoginJob(req, loginPath, v, view).run()
            }
            Analytics.logEvent("login_sms_code_log_in")
        }
    }

    override fun onInput()
    {
        Analytics.logEvent("login_user_input_sms_code")
        fragment.lifecycleGuard.recordTimestamp()
    }
}
