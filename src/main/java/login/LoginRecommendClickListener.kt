/*
 * Handles taps on the two options of the login recommendation dialog: type 0 opens phone login,
 * and any other type clicks the main screen's Google button. Each branch reads the fragment's
 * recommendAction and logs the click code even when that action is null.
 */
package login

import analytics.Analytics
import android.view.View
import com.bumptech.glide.load.engine.i_2
import com.telvilia.vgo.module.login.LoginRecommendBottomFragment

class LoginRecommendClickListener(
    private val fragment: LoginRecommendBottomFragment,
    private val type: Int) : Function1<View, Unit> {
    override fun invoke(v: View) {
        when (this.type) {
            0 -> {
                // Phone login chosen in the recommend dialog
                val action = this.fragment.recommendAction
                // When there is no action, nothing is opened or dismissed and only the analytics
                // event below is logged.
                if (action != null) {
                    MainLoginFragment.openPhoneLogin(action.loginFragment)
                    action.dialog.dismiss()
                }
                Analytics.logEvent("login_recommend_dialog_click", "code", "2")
            }

            else -> {
                // Google login chosen in the recommend dialog
                val action = this.fragment.recommendAction
                if (action != null) {
                    action.loginFragment.binding?.googleLoginBtn?.performClick()
                    action.dialog.dismiss()
                }
                Analytics.logEvent("login_recommend_dialog_click", "code", "1")
            }
        }
    }
}
