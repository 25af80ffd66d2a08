/*
 * Runs one of three main-login-screen callbacks chosen by type. Type 0 launches the login
 * recommendation check, type 1 applies the background A/B variant after a remote-config update,
 * and any other type opens the feedback web page. The argument is cast according to the type, so
 * callers must pass a Boolean for type 1 and a View for any other type except 0, which ignores it.
 */
package login

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.config.UrlConfig
import app.config2.FbConfigManager
import app.log.LogUtil
import analytics.Analytics
import app.webcache.WebBrowseLauncher
import com.telvilia.vgo.module.login.anim.LoginBgAnimWrapper
import com.telvilia.vgo.module.login.checkLoginRecommend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainLoginCallback(
    private val fragment: MainLoginFragment,
    private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(v: Any?) {
        when (this.type) {
            0 -> {
                val fragment_0 = this.fragment
                // The check runs on the main dispatcher in the fragment's lifecycleScope, so it is
                // cancelled if the fragment is destroyed before it finishes.
                fragment_0.lifecycleScope.launch(Dispatchers.Main) {
                    checkLoginRecommend(fragment_0)
                }
            }

            1 -> {
                // Only a true update applies a variant. Variant "3" and any unknown value leave
                // the default background unchanged, and variant "1" shows and resumes the animated
                // background only while a binding exists.
                if (v as Boolean) {
                    val bgType = FbConfigManager.getAbTestString("ab_login_background")
                    LogUtil.debug("MainLoginFragment", "setupBackgroundABTest type:$bgType")
                    when (bgType) {
                        "1" -> {
                            val binding = this.fragment.binding
                            if (binding != null) {
                                val animBgView = binding.animBgView
                                animBgView.visibility = View.VISIBLE
                                LoginBgAnimWrapper(
                                    fragment,
                                    fragment.requireContext(),
                                    animBgView
                                ).onResume()
                            }
                        }

                        "2" -> {
                            val binding = this.fragment.binding
                            if (binding == null) {
                            } else binding.bgImage.setImageResource(2131231083)
                        }

                        "3" -> {
                        }
                    }
                }
            }

            else -> {
                val view = v as View
                // Clearing needsFadeIn means onResume will not replay the mask fade-in when the
                // user comes back from the feedback page, and the mask is hidden before leaving.
                this.fragment.needsFadeIn = false
                val fragment_1 = this.fragment
                val binding = fragment_1.binding
                if (binding != null) {
                    binding.layoutMask.visibility = View.GONE
                }
                WebBrowseLauncher.open(
                    12,
                    view.context,
                    UrlConfig.baseUrlWithLogSwitch
                )
                Analytics.logEvent("login_feedback_click")
            }
        }
    }
}
