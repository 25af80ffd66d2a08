/*
 * Binds a mobile number to the account and reports the outcome through the callback. The password
 * is first passed through SecurityRepository.encryptPassword, and the request carries a copy of
 * the user environment with authToken as cola. Every path ends in exactly one callback call:
 * onSuccess on ApiSuccess, otherwise onFailure(null) after a toast.
 */
package app.account.viewmodel

import android.text.TextUtils
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.security.proto.BindMobileAuthReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import app.net.error.Failure
import app.net.error.ApiSuccess
import app.util2.AppUtils
import app.log.LogUtil
import app.util4.ErrorHandler
import app.callback.CallbackDispatcher
import app.security2.bindMobileAuthCoroutine
import app.security2.SecurityRepository
import app.config2.AppConfigHolder
import kotlinx.coroutines.Dispatchers

class BindMobileCoroutine(
    private val mobile: String,
    private val password: String,
    private val verifyCode: String,
    private val authToken: String,
    private val callback: CallbackDispatcher,
    private val viewModel: AccountManageViewModel
) {
    suspend fun run() {
        val c1 = password
        val a = SecurityRepository.encryptPassword(c1)
        // An empty encryption result skips the network call. Its Failure code -1 matches neither
        // special code, so it reaches the generic toast and then onFailure.
        val b2 = if (TextUtils.isEmpty(a)) {
            LogUtil.error("SecurityRepository", "bindMobileAuth failed. md5 empty")
            Failure(-1, Throwable("bindMobileAuth failed. md5 empty"))
        } else {
            val req = BindMobileAuthReq(mobile, a, verifyCode)
            val env = UserEnvProvider.getUserEnv()
            // With no user environment, env1 is null and the request is still sent without one.
            val env1 = env?.copy(cola = authToken)
            val request = BaseRequest(req, userEnv = env1)
            b_2.o(Dispatchers.IO, "bindMobileAuth", { bindMobileAuthCoroutine(request) })
        }
        if (b2 is ApiSuccess) {
            callback.onSuccess()
        } else {
            if (b2 is Failure) {
                val a2 = b2.code
                // Code 20030 shows the minimum-level message, 20031 shows a fixed string resource,
                // and any other code, including null, shows the generic error toast.
                if (a2 == null || a2 != 20030) {
                    if (a2 != null && a2 == 20031) {
                        AppUtils.postShortToastRes(2131886156)
                    } else {
                        ErrorHandler.toastResult(b2)
                    }
                } else {
                    val bindMobileMinLevel = AppConfigHolder.getBindPhoneMinLevel()
                    val string = i_2.j(2131886157, "getString(...)")
                    AppUtils.postShortToast(i_2.t(arrayOf<Any>(bindMobileMinLevel.toString()), 1, string, "format(...)"))
                }
                // onFailure runs after whichever toast was chosen, with no error passed.
                callback.onFailure(null)
            } else {
                // This covers results that are neither ApiSuccess nor Failure.
                ErrorHandler.toastResult(b2)
                callback.onFailure(null)
            }
        }
    }
}
