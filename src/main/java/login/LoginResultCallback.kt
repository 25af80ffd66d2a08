package login

import analytics.Analytics
import androidx.fragment.app.FragmentManager
import app.log.LogUtil
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import com.telvilia.appbase.repository.login.data.LoginResult
import com.telvilia.vgo.MainActivity

/**
 * The main login screen's handling of a third-party sign-in: kind 0 is Facebook (auth type 3),
 * any other kind Google (auth type 5). A new account without a complete profile goes to the
 * profile page, any other account to the main screen; a failure is shown as a toast.
 */
class LoginResultCallback(
    private val fragment: MainLoginFragment,
    private val kind: Int
) : FbLoginHolder {

    override fun onLoginResult(result: ApiResult<*>) {
        val source = if (kind == 0) "facebook" else "google"
        if (result !is ApiSuccess<*>) {
            ErrorHandler.toastResult(result)
            return
        }
        val loginResult = result.data as LoginResult
        if (loginResult.userDto?.needCompleteInfo() == true) {
            com.google.common.util.concurrent.a_2.s(
                fragment,
                null,
                source,
                if (kind == 0) 3 else 5,
                loginResult.forcePermission
            )
            return
        }
        val context = fragment.context ?: return
        val fragmentManager = fragment.parentFragmentManager
        if (!fragmentManager.isStateSaved) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        MainActivity.start(context)
        Analytics.logLogin(source)
        LogUtil.debug("VgoLogin", "[MainLoginFragment] $source login success. go main activity")
    }
}
