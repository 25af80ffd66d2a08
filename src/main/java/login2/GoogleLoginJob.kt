/*
 * Performs a Google sign-in through the login repository and steers the UI by the result. run() is
 * a suspend function, so it must be called from a coroutine. It sends the ID token and open ID,
 * then dismisses the wrapper's loading dialog on both paths before anything else. On success it
 * either passes the fragment to a further step when the user DTO needs more information, or clears
 * the back stack and starts MainActivity. On failure the result handler decides whether the block
 * event or a failure log is recorded.
 */
package login2

import logging.ErrorLogger
import analytics.Analytics
import androidx.fragment.app.FragmentManager
import com.telvilia.appbase.repository.login.data.LoginReq
import com.telvilia.vgo.module.login.google.GoogleLoginBtnWrapper
import app.log.LogUtil
import app.media.util.LocaleResolver
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import com.telvilia.vgo.MainActivity

class GoogleLoginJob(
    private val idToken: String,
    private val openId: String,
    private val wrapper: GoogleLoginBtnWrapper,
) {

    suspend fun run() {
        val repository = LocaleResolver.getInstance()
        LogUtil.info("VgoLogin", "doLoginWithGoogle")
        // The result has only two outcomes here. ApiSuccess takes the first branch, and anything
        // else is cast to ErrorResult in the else branch.
        val loginResponse = repository.login(
            LoginReq(5, googleId = idToken, openId = openId),
            null
        )
        val fragment = wrapper.fragment
        when (loginResponse) {
            is ApiSuccess -> {
                wrapper.dismissLoadingDialog()
                val dto = loginResponse.data.userDto
                // A null userDto only logs an error. The dialog is already dismissed and no
                // navigation or analytics follows.
                if (dto == null) {
                    LogUtil.logError("VgoLogin", "[GoogleLoginBtnWrapper] userDto is null")
                } else {
                    LogUtil.info("VgoLogin", "[GoogleLoginBtnWrapper] doLoginWithFacebook success")
                    // When the DTO reports that information must be completed, the fragment, the
                    // "google" tag, the same numeric type sent in the request and the response's
                    // forcePermission flag are handed on, and MainActivity is not started here.
                    if (dto.needCompleteInfo()) {
                        com.google.common.util.concurrent.a_2.s(
                            fragment,
                            null,
                            "google",
                            5,
                            loginResponse.data.forcePermission
                        )
                    } else {
                        // A detached fragment has a null context, so run returns here and skips
                        // the back-stack pop, MainActivity and both analytics events.
                        val context = fragment.context ?: return
                        val fragmentManager = fragment.parentFragmentManager
                        // Clear the whole login back stack before moving on.
                        if (!fragmentManager.isStateSaved) {
                            // The guard is needed because popping after the state has been saved
                            // makes FragmentManager throw IllegalStateException. In that case the
                            // back stack is left as it is and MainActivity still starts.
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        }
                        MainActivity.start(context)
                        LogUtil.debug("VgoLogin", "[GoogleLoginBtnWrapper] face book login success. go main activity")
                        // Two events are logged for one success: a general one and a
                        // Google-specific one.
                        Analytics.logEvent("login_go_main_view")
                        Analytics.logEvent("login_google_go_main_view")
                    }
                }
            }

            else -> {
                wrapper.dismissLoadingDialog()
                // handleLoginResult receives the error, the login button and the same numeric type
                // used in the request. A true return is recorded as "login_been_blocked";
                // otherwise ErrorLogger gets the response in both of its first two arguments.
                if (com.google.common.util.concurrent.BaseMetadataDecoder.handleLoginResult(loginResponse as ErrorResult, wrapper.loginButton, 5)) {
                    Analytics.logEvent("login_been_blocked")
                } else {
                    ErrorLogger.logFailure(
                        loginResponse,
                        loginResponse,
                        "[GoogleLoginBtnWrapper] login response failed, msg:",
                        "VgoLogin"
                    )
                }
            }
        }
    }
}
