/*
 * Hosts the main login screen with phone, Facebook and Google entry points. onViewCreated wires
 * the buttons to MainLoginCallback and the two button wrappers, marks the last used login method
 * from preferences, and observes remote-config updates. onActivityResult passes results to the
 * shared Facebook callback manager and decodes the Google sign-in result itself, handing a
 * non-empty ID token to the Google wrapper. openPhoneLogin pushes the phone flow and sets
 * needsFadeIn, which the next onResume uses to fade the mask back in.
 */
package login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragmentV1
import app.binding2.MainLoginBinding
import app.config2.FbConfigManager
import auth.facebook.FacebookLoginListener as FacebookCallbackHolder
import app.util2.AppPreferences
import app.log.LogUtil
import app.login.phone.PhoneLoginFragment
import app.login.phone.PhoneLoginStep
import app.login.phone.PhoneLoginViewModel
import app.im.StartupTask
import app.ui.dispatch3.AnalyticsEvent
import app.threading.HandlerThreads
import analytics.Analytics
import app.trace.EventName
import app.trace.UserBehaviorTrace
import app.util2.AppUtils
import app.view.ViewUtils
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.telvilia.vgo.module.login.facebook.FbLoginBtnWrapper
import com.telvilia.vgo.module.login.google.GoogleLoginBtnWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainLoginFragment : BaseFragmentV1<MainLoginBinding>() {

    val viewModel: MainLoginViewModel by viewModels()

    var facebookLoginWrapper: FbLoginBtnWrapper? = null

    var googleLoginWrapper: GoogleLoginBtnWrapper? = null

    /**
     * Set by openPhoneLogin, then cleared either by onResume once it has run the fade or by the
     * feedback callback, so the fade plays at most once per return.
     */
    var needsFadeIn = false

    /**
     * Only ever set to true, so the startup task is posted on the first resume of this instance
     * and never again.
     */
    var handlerPosted = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The shared callback manager is created here if it does not exist yet, so the Facebook
        // result is always forwarded while a Facebook wrapper exists.
        if (this.facebookLoginWrapper != null) {
            if (FacebookCallbackHolder.callbackManager == null) {
                FacebookCallbackHolder.callbackManager = CallbackManager.Factory.create()
            }
            val v5 = FacebookCallbackHolder.callbackManager
            v5?.onActivityResult(requestCode, resultCode, data)
        }
        val v0 = this.googleLoginWrapper
        // This method handles request code 12 as the Google sign-in result, and the loading dialog
        // is dismissed first whatever the outcome.
        if ((v0) != null && requestCode == 12) {
            v0.dismissLoadingDialog()
            val result = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException on failure, which the catch handles. A success
                // with a null or empty token only logs an error.
                val account = result.getResult(ApiException::class.java)
                val idToken = account.idToken
                val email = account.email
                if (!idToken.isNullOrEmpty()) {
                    LogUtil.info(
                        "GoogleLoginBtnWrapper",
                        "google api login succeed. email $email"
                    )
                    // The loading dialog is shown again for the token login, which runs as a
                    // coroutine on the main dispatcher. The return skips the empty-token log
                    // below.
                    v0.showLoadingDialog()
                    GlobalScope.launch(Dispatchers.Main) {
                        v0.loginWithToken(idToken, email)
                    }
                    val event = AnalyticsEvent("login_thirdparty_login_api_success", 7)
                    event.putInt(5, "authType")
                    event.report()
                    return
                }
                LogUtil.logError("GoogleLoginBtnWrapper", "idToken isNullOrEmpty")
            } catch (apiException_1: ApiException) {
                val status = apiException_1.status
                // Status 12501 is logged as a cancellation with no toast and no failure event. Any
                // other code shows a toast ending in the formatted status code and reports that
                // code with the failure event.
                if (status.statusCode == 12501) {
                    LogUtil.info("GoogleLoginBtnWrapper", "sign in cancelled")
                } else {
                    val message = apiException_1.message
                    LogUtil.logError(
                        "GoogleLoginBtnWrapper",
                        "signInResult:failed code=${apiException_1.statusCode} message:$message "
                    )
                    val text = AppUtils.getAppContext().getString(2131887161)
                    val format = com.bumptech.glide.load.engine.i_2.j(2131887786, "getString(...)")
                    val statusCode = status.statusCode
                    AppUtils.postShortToast(text + String.format(format, statusCode))
                    val event = AnalyticsEvent("login_thirdparty_login_api_failed", 7)
                    // authType 5 matches the latest_auth_type value that onViewCreated treats as
                    // the Google last login.
                    event.putInt(5, "authType")
                    event.putInt(statusCode, "code")
                    event.report()
                }
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.window?.setBackgroundDrawableResource(2131099675)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each creation starts a new trace round: the start time and counters are reset, and the
        // shared behavior list is cleared under its own lock before the launch event is recorded.
        UserBehaviorTrace.startTime = System.currentTimeMillis()
        UserBehaviorTrace.tracingEnabled = true
        UserBehaviorTrace.joinRoomCount = 0
        UserBehaviorTrace.launchMainCount = 0
        UserBehaviorTrace.round++
        synchronized(UserBehaviorTrace.behaviorList) {
            UserBehaviorTrace.behaviorList.clear()
        }
        UserBehaviorTrace.trackBehaviors(EventName.LaunchLoginHomePage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val v0 = this.facebookLoginWrapper
        if (v0 != null) {
            // The wrappers are kept by the fragment and outlive its view, so their button
            // references are cleared here. onViewCreated replaces both wrappers on the next view
            // anyway.
            v0.loginButton = null
        }
        val x0 = this.googleLoginWrapper
        if (x0 != null) {
            x0.loginButton = null
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): MainLoginBinding {
        return MainLoginBinding.inflate(inflater, parent, false)
    }

    override fun onResume() {
        super.onResume()
        if (!this.handlerPosted) {
            this.handlerPosted = true
            val handler = HandlerThreads.getBackgroundHandler()
            handler.postDelayed(
                StartupTask(
                    this
                ) as Runnable, 300L
            )
        }
        if (needsFadeIn) {
            needsFadeIn = false
            val binding = this.binding
            if (binding != null) {
                val layoutMask = binding.layoutMask
                // The mask starts fully transparent and reaches full opacity over 1500 ms. The
                // null listener removes any listener left on this view's animator.
                layoutMask.alpha = 0.0f
                layoutMask.visibility = View.VISIBLE
                layoutMask.animate().alpha(1.0f).setDuration(1500L).setListener(null)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        if (binding != null) {
            ViewUtils.setOnSafeClickListener(
                binding.phoneLoginBtn, MainLoginCallback(
                    this,
                    0
                )
            )
        }
        val binding_1 = this.binding
        if (binding_1 != null) {
            val fbLoginBtn = binding_1.fbLoginBtn
            this.facebookLoginWrapper =
                FbLoginBtnWrapper(fbLoginBtn, this@MainLoginFragment)
        }
        val v_2 = this.facebookLoginWrapper
        if (v_2 != null) {
            // The two wrappers get LoginResultCallback instances that differ only in type: 0 for
            // Facebook and 1 for Google.
            v_2.fbLoginHolder = LoginResultCallback(this, 0)
        }
        val binding_2 = this.binding
        if (binding_2 != null) {
            val googleLoginBtn = binding_2.googleLoginBtn
            this.googleLoginWrapper =
                GoogleLoginBtnWrapper(googleLoginBtn, this@MainLoginFragment)
        }
        val googleLoginWrapper = this.googleLoginWrapper
        if (googleLoginWrapper != null) {
            googleLoginWrapper.fbLoginHolder = LoginResultCallback(this, 1)
        }
        // latest_auth_type defaults to -1 when it is absent. Values 1 or 2 show the phone tag and
        // record that phone login was used, 3 shows the Facebook tag, 5 shows the Google tag, and
        // any other value shows no tag. A visibility of 0 is View.VISIBLE.
        when (AppPreferences.instance!!.prefs.getInt("latest_auth_type", -1)) {
            1, 2 -> {
                val binding_4 = this.binding
                if (binding_4 != null) {
                    binding_4.phoneLastLoginTag.visibility = 0
                }
                AppPreferences.instance!!.putBoolean("has_phone_register_or_login", true)
            }

            3 -> {
                val binding_3 = this.binding
                if (binding_3 != null) {
                    binding_3.facebookLastLoginTag.visibility = 0
                }
            }

            5 -> {
                val binding_3 = this.binding
                if (binding_3 != null) {
                    binding_3.googleLastLoginTag.visibility = 0
                }
            }
        }
        val binding_5 = this.binding
        if (binding_5 != null) {
            val more = binding_5.more
            ViewUtils.setOnSafeClickListener(more, MainLoginCallback(this, 2))
        }
        val binding_6 = this.binding
        if (binding_6 != null) {
            com.facebook.imagepipeline.nativecode.b_2.r(binding_6.bottomLayout, requireContext())
        }
        // The update is observed with viewLifecycleOwner so observation ends with the view, and
        // each emitted Boolean goes to MainLoginCallback type 1.
        FbConfigManager.getUpdatedLiveData().observe(this.viewLifecycleOwner,
            Observer(MainLoginCallback(this, 1))
        )
    }

    companion object {

        @JvmStatic
        fun openPhoneLogin(fragment: MainLoginFragment) {
            if (!fragment.isAdded) {
                return
            }
            // The activity-scoped PhoneLoginViewModel is reset to PHONE_CHECK even if the
            // transaction below is then skipped.
            ViewModelProviders.of(fragment.requireActivity())
                .get(
                    PhoneLoginViewModel::class.java
                ).setUiState(PhoneLoginStep.PHONE_CHECK, null)
            val fm = fragment.parentFragmentManager
            // Committing after state has been saved would throw, so the method stops here without
            // setting needsFadeIn or logging.
            if (fm.isStateSaved) {
                return
            }
            val backStackRecord = fm.beginTransaction()
            backStackRecord.setCustomAnimations(com.telvilia.vgo.R.anim.slide_in_from_right, com.telvilia.vgo.R.anim.slide_out_from_left)
            backStackRecord.addToBackStack("PhoneLoginFragment")
            // Replacing android.R.id.content swaps the whole activity content. The back stack
            // entry lets back return to this screen, whose onResume then fades the mask in.
            backStackRecord.replace(android.R.id.content, PhoneLoginFragment(), null)
            backStackRecord.commit()
            fragment.needsFadeIn = true
            Analytics.logEvent("login_with_phone_click")
            trackLoginType("0")
        }

        @JvmStatic
        fun trackLoginType(loginType: String) {
            UserBehaviorTrace.trackBehaviors(
                EventName.ClickLoginType.apply {
                    this.param = mapOf(Pair("loginType", loginType))
                }
            )
        }
    }
}
