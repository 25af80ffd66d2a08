/*
 * Exchanges a Facebook login result for an app login and routes the user by the response. The
 * access token and user id are sent with auth type 3. On success the code either hands off to the
 * profile-completion handler or clears the back stack and starts the main screen. On failure a
 * shared handler decides whether the account is blocked. Both branches first dismiss and clear the
 * wrapper's loadingDialog, which is state this action shares with and changes on the wrapper.
 */
package auth.facebook

import analytics.Analytics
import logging.ErrorLogger
import androidx.fragment.app.FragmentManager
import com.telvilia.appbase.repository.login.data.LoginReq
import com.telvilia.vgo.module.login.facebook.FbLoginBtnWrapper
import com.facebook.login.LoginResult
import app.log.LogUtil
import com.telvilia.vgo.MainActivity
import app.net.error.ApiSuccess
import app.media.util.LocaleResolver
import text.StringFormatter
import app.ui.dispatch3.AnalyticsEvent

private const val TAG = "VgoLogin"
/**
 * Sent in the LoginReq; the completion and error handlers below receive the same value as the
 * literal 3.
 */
private const val AuthTypeFacebook = 3
private const val AUTH_TYPE_FACEBOOK_STR = "facebook"

class FbLoginAction(
    private val fbAccount: LoginResult,
    private val buttonWrapper: FbLoginBtnWrapper,
) {
    /**
     * Suspends on the login request, then dismisses dialogs and touches fragments, so it must
     * resume on the main thread.
     */
    suspend operator fun invoke() {
        val accessToken = fbAccount.accessToken
        LogUtil.info(TAG, "doLoginWithFacebook fbUserId:${accessToken.userId}")
        val resp = LocaleResolver.getInstance().login(
            LoginReq(AuthTypeFacebook, accessToken.token, accessToken.userId),
            null
        )
        when (resp) {
            is ApiSuccess -> {
                // Dismisses only a dialog that is attached, then drops the reference; a dialog
                // that was never added keeps its reference.
                if (buttonWrapper.loadingDialog?.isAdded == true) {
                    buttonWrapper.loadingDialog?.dismiss()
                    buttonWrapper.loadingDialog = null
                }
                val userDto = resp.data.userDto
                // A success response without userDto is only logged and reported, with no
                // navigation, so the user stays on the login screen.
                if (userDto != null) {
                    LogUtil.info(TAG, "[FbLoginBtnWrapper] doLoginWithFacebook success")
                    Analytics.logEvent("login_with_fb_success")
                    // Unregistered accounts go to the completion handler with the fragment, the
                    // "facebook" type string, code 3 and the response's forcePermission, and never
                    // reach MainActivity here.
                    if (userDto.needCompleteInfo()) {
                        Analytics.logEvent("login_with_fb_success_un_registered")
                        com.google.common.util.concurrent.a_2.s(
                            buttonWrapper.fragment,
                            null,
                            AUTH_TYPE_FACEBOOK_STR,
                            3,
                            resp.data.forcePermission
                        )
                    } else {
                        Analytics.logEvent("login_with_fb_success_has_registered")
                        Analytics.logLogin(AUTH_TYPE_FACEBOOK_STR)
                        val loginFragment = buttonWrapper.fragment
                        // A detached fragment has a null context, so nothing happens: no
                        // navigation and no main-view analytics.
                        loginFragment.context?.let { context ->
                            // Clear the fragment back stack before opening the main screen
                            val fragmentManager = loginFragment.parentFragmentManager
                            // popBackStack after state is saved throws IllegalStateException, so
                            // in that case the stack is kept and MainActivity is still started.
                            if (!fragmentManager.isStateSaved) {
                                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            }
                            MainActivity.start(context)
                            LogUtil.debug(TAG, "[FbLoginBtnWrapper] face book login success. go main activity")
                            Analytics.logEvent("login_go_main_view")
                            Analytics.logEvent("login_facebook_go_main_view")
                        }
                    }
                } else {
                    LogUtil.error(TAG, "[FbLoginBtnWrapper] userDto is null")
                    val event = AnalyticsEvent("login_with_fb_failed", 7)
                    event.putResult(msg = "[FbLoginBtnWrapper] userDto is null")
                    event.report()
                }
            }
            else -> {
                if (buttonWrapper.loadingDialog?.isAdded == true) {
                    buttonWrapper.loadingDialog?.dismiss()
                    buttonWrapper.loadingDialog = null
                }
                // The cast assumes every non-ApiSuccess response is an ErrorResult; any other type
                // throws ClassCastException. A true result is recorded only as a block event, and
                // false falls through to failure logging.
                val blockInfo = com.google.common.util.concurrent.BaseMetadataDecoder.handleLoginResult(resp as app.net.error.ErrorResult, buttonWrapper.loginButton, 3)
                if (blockInfo) {
                    Analytics.logEvent("login_been_blocked")
                } else {
                    ErrorLogger.logFailure(resp, resp, "[FbLoginBtnWrapper] login response failed, msg:", TAG)
                    val event = AnalyticsEvent("login_with_fb_failed", 7)
                    event.putRequestResult(resp)
                    // Unlike the null-userDto case, which calls report on the event, this event is
                    // handed to Analytics.logEvent with the request result attached.
                    Analytics.logEvent(event)
                }
            }
        }
    }
}
