/*
 * Runs the SMS verification step of the phone login or register flow. onAttach registers
 * smsReceiver for SMS Retriever broadcasts, and onDetach unregisters it. onCreate reads the
 * register flag before onActivityCreated uses it. onActivityCreated then gets the activity-scoped
 * PhoneLoginViewModel, observes its results and wires the header, password option, code input and
 * captcha web view. requestSmsCode starts the SMS retriever and, only when the server wait time is
 * zero, sends the login SMS request and restarts the resend countdown; it needs phoneViewModel,
 * which is assigned only in onActivityCreated.
 */
package app.login.phone

import app.action.SwitchAction
import app.adapter.ActionLambda
import analytics.Analytics
import app.apiclient.ApiSettings
import app.binding2.PhonePswBinding
import app.cache.ZipEndRecord
import app.chatroom.reception.FunctionObserver
import app.countdown2.SmsCountDownTimer
import coroutines.CoroutineLauncher
import app.log.LogUtil
import app.moment.comment2.SpanClickHandler
import app.picker.ResultContractGroup as IntentResultContract
import app.props.DispatchingCallback
import app.resend.setupRetryButton
import app.scheduler.ChatSchedulerConfig
import app.calculator.ObserverFunctionAdapter
import app.smsapi.SmsRetrieverApi
import app.smsretriever.SmsFeatures
import app.smsretriever.SmsRetrieverClientImpl
import app.taskcall.TaskCallBuilder
import app.trace.EventName
import app.trace.UserBehaviorTrace
import app.ui.base.BaseFragmentV1
import app.ui.binding.CallbackAdapter
import keyboard.KeyboardUtils as KeyboardUtil
import app.view.setOnSafeClickListener
import views.ViewLookup as ViewBindingUtil
import com.google.android.gms.common.api.Api
import com.telvilia.vgo.module.login.phone.captcha.CaptchaH5Component
import com.telvilia.vgo.module.login.phone.captcha.CaptchaWebView
import com.telvilia.vgo.module.login.phone.view.PhoneLoginHeader
import com.telvilia.widget.widget.verifycode.VerificationCodeInput
import android.content.Context
import android.content.IntentFilter
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.BidiFormatter
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope

class PhoneVerifyFragment : BaseFragmentV1<PhonePswBinding>() {

    companion object {
        /** Argument: the verification was opened from the reset-password page. */
        const val ARG_FROM_RESET_PASSWORD = "fromResetPassword"
    }

    /**
     * Assigned in onActivityCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var phoneViewModel: PhoneLoginViewModel
    /**
     * Defaults to true until onCreate reads "isRegister"; Bundle.getBoolean gives false when
     * arguments exist without that key. It picks the title, the trace event and the captcha scene.
     */
    var isRegisterMode = true
    /**
     * The single running resend timer; it is cancelled before being replaced and when the view is
     * destroyed.
     */
    var smsCountDownTimer: SmsCountDownTimer? = null
    val lifecycleGuard = ZipEndRecord(5)

    val captchaH5Component = CaptchaH5Component()

    internal val captchaCallback = PhoneVerifyCaptchaListener(this)

    /**
     * Registered in onAttach and unregistered in onDetach, so it only receives while the fragment
     * is attached.
     */
    val smsReceiver = com.facebook.internal.AppBroadcastReceiver(4, this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        // Only senders holding the SEND permission can deliver this broadcast. The exported flag
        // lets it arrive from another app's process.
        androidx.core.content.ContextCompat.registerReceiver(requireActivity(), smsReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null, androidx.core.content.ContextCompat.RECEIVER_EXPORTED)
    }

    /**
     * registerForActivityResult must run before the fragment is created, which is why it is
     * assigned in onCreate and not when the view exists.
     */
    lateinit var smsHintLauncher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            isRegisterMode = it.getBoolean("isRegister")
        }

        smsHintLauncher = registerForActivityResult(IntentResultContract(8), DispatchingCallback(12, this)) as androidx.activity.result.ActivityResultLauncher<android.content.Intent>
    }

    override fun onDetach() {
        super.onDetach()
        try {
            // If activity is null nothing is unregistered; if the receiver is not registered,
            // unregisterReceiver throws IllegalArgumentException, which is caught and logged so
            // detaching continues.
            activity?.unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.t("Receiver unregister failed: ", e.message, "PhoneVerifyFragment")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to the activity shares this view model with other fragments of the same
        // activity; observers use viewLifecycleOwner, so they stop when this view is destroyed.
        phoneViewModel = ViewModelProviders.of(requireActivity())[PhoneLoginViewModel::class.java]

        phoneViewModel.codeSentLiveData.observe(viewLifecycleOwner, FunctionObserver(8, PhoneVerifyClickListener(this, 1)))

        val codeSentAction = SwitchAction(5, this)
        phoneViewModel.loginResult.observe(viewLifecycleOwner, ObserverFunctionAdapter(ActionLambda(codeSentAction, phoneViewModel, this, null, 2)))

        // This is a second observer on loginResult. Both observers receive each value.
        phoneViewModel.loginResult.observe(viewLifecycleOwner, FunctionObserver(8, PhoneVerifyClickListener(this, 3)))

        if (isRegisterMode) {
            binding?.header?.titleTv?.setText(2131887176)
        } else {
            binding?.header?.titleTv?.setText(2131887171)
        }

        binding?.let {
            val checkAccountResult = phoneViewModel.checkAccountResult
            val tvUsePassword = it.tvUsePassword
            // The password option appears only when an account check result exists with available
            // == 1; otherwise its listener is also removed so a hidden view cannot act.
            if (checkAccountResult != null && checkAccountResult.available == 1) {
                it.tvPasswordEntry.isVisible = true
                tvUsePassword.isVisible = true
                tvUsePassword.isEnabled = true
                tvUsePassword.setOnSafeClickListener(PhoneVerifyClickListener(this, 0))
            } else {
                tvUsePassword.isVisible = false
                tvUsePassword.isEnabled = false
                tvUsePassword.setOnClickListener(null)
            }
        }

        val bidiFormatter = BidiFormatter.getInstance()
        // unicodeWrap keeps the phone number's direction intact inside right-to-left text; a null
        // mobile is shown as an empty string.
        val phoneStr = String.format(getString(2131887181), bidiFormatter.unicodeWrap(phoneViewModel.mobile ?: "").toString())
        val codeStr = getString(2131887184)
        val fullDesc = "$phoneStr$codeStr"
        // indexOf takes the first occurrence. For example, a 14-character phoneStr followed by a
        // 6-character codeStr gives start 14 and end 20, spanning exactly codeStr.
        val start = fullDesc.indexOf(codeStr)
        val end = start + codeStr.length
        val spannable = SpannableString(fullDesc)
        if (start != -1 && end != -1) {
            val clickableSpan = SpanClickHandler(1, this)
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        } else {
            LogUtil.warn("PhoneVerifyFragment", "span string no find start in desc text, start:$start, end:$end")
        }
        // LinkMovementMethod is what passes taps on the text to its clickable spans.
        binding?.header?.descTv?.movementMethod = LinkMovementMethod.getInstance()
        binding?.header?.descTv?.text = spannable

        binding?.let { vb ->
            val inputListener = SmsCodeInputListener(this, vb)
            val codeInput = vb.codeInput
            codeInput.setOnInputListener(inputListener)
            // Focuses the first cell and opens the keyboard, so the user can type the code at
            // once.
            KeyboardUtil.showKeyboard(codeInput.firstEditText)
        }

        binding?.let {
            val scene = if (isRegisterMode) {
                "register"
            } else {
                "login"
            }
            it.ivLoading.isVisible = true
            (binding?.ivLoading?.background as? AnimationDrawable)?.start()
            val webView = it.webViewSmsSendSafe
            captchaH5Component.attach(webView, captchaCallback, this, scene)
            it.tvSmsResend.setOnSafeClickListener(PhoneVerifyClickListener(this, 2))
            // Seeds the resend button from the view model's current wait time, so reopening the
            // view resumes the remaining wait.
            updateSmsCountDown(phoneViewModel.getServerTime())
        }
    }

    /**
     * The previous timer is cancelled before binding and context are checked, so a null binding or
     * context leaves no timer running. A zero time turns the button into a retry button; any other
     * value starts a new timer. The log prints the view model's time, not the argument.
     */
    fun updateSmsCountDown(time: Long) {
        LogUtil.debug("VgoLogin", "[PhoneVerifyFragment]updateSmsCountDown. smsWaitTime:${phoneViewModel.getServerTime()} ")
        // Returns early when isAdded is false. An already running timer is then left as it is.
        if (!isAdded) {
            return
        }
        val countDownTimer = smsCountDownTimer
        countDownTimer?.cancel()
        val textView = binding?.tvSmsResend ?: return
        if (time == 0L) {
            textView.setupRetryButton(null)
        } else {
            val context = context ?: return
            val timer = SmsCountDownTimer(time, textView, context, null)
            timer.start()
            smsCountDownTimer = timer
        }
    }

    override fun onDestroyView() {
        // Cancelling here stops ticks from updating a destroyed view; nulling drops the reference
        // to its TextView.
        smsCountDownTimer?.cancel()
        smsCountDownTimer = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        if (isRegisterMode) {
            // Runs on every onStart, so returning to the page logs the launch event again.
            UserBehaviorTrace.trackBehaviors(EventName.LaunchSmsVerifyForRegPage)
        } else {
            UserBehaviorTrace.trackBehaviors(EventName.LaunchLoginViaSmsCodePage)
        }
    }

    /**
     * Each required child is looked up in turn. id always holds the last looked-up ID, so a
     * missing view is reported by its resource name through a NullPointerException. The root must
     * be a LinearLayout.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): PhonePswBinding {
        val v = inflater.inflate(2131559149, group, false)
        var id = 2131362982
        val ivLoading = ViewBindingUtil.findChildViewById(id, v) as ImageView?
        if (ivLoading != null) {
            id = 2131365112
            val tvPasswordEntry = ViewBindingUtil.findChildViewById(id, v) as TextView?
            if (tvPasswordEntry != null) {
                id = 2131365113
                val tvSmsResend = ViewBindingUtil.findChildViewById(id, v) as TextView?
                if (tvSmsResend != null) {
                    id = 2131365206
                    val tvUsePassword = ViewBindingUtil.findChildViewById(id, v) as TextView?
                    if (tvUsePassword != null) {
                        id = 2131365547
                        val webViewSmsSendSafe = ViewBindingUtil.findChildViewById(id, v) as CaptchaWebView?
                        if (webViewSmsSendSafe != null) {
                            id = 2131365554
                            val header = ViewBindingUtil.findChildViewById(id, v) as PhoneLoginHeader?
                            if (header != null) {
                                id = 2131365557
                                val codeInput = ViewBindingUtil.findChildViewById(id, v) as VerificationCodeInput?
                                if (codeInput != null) {
                                    val binding = PhonePswBinding(v as LinearLayout, ivLoading, tvPasswordEntry, tvSmsResend, tvUsePassword, webViewSmsSendSafe, header, codeInput)
                                    return binding
                                }
                            }
                        }
                    }
                }
            }
        }
        val name = v.resources.getResourceName(id)
        val missing = "Missing required view with ID: "
        throw NullPointerException("$missing$name")
    }

    /**
     * The retriever task is started even when a wait is still running. In that case only a warning
     * is logged, and no request or countdown follows.
     */
    fun requestSmsCode(captchaTicket: String) {
        // Start the SMS retriever so the incoming code is delivered to smsReceiver
        val fragmentActivity = requireActivity()
        val noOptions = Api.ApiOptions.NO_OPTIONS
        val apiSettings = ApiSettings.DEFAULT
        val smsRetrieverApi = SmsRetrieverApi.API
        val googleApiClient = SmsRetrieverClientImpl(fragmentActivity, fragmentActivity, smsRetrieverApi, noOptions, apiSettings)
        val builder = TaskCallBuilder()
        builder.autoResolveMissingFeatures = true
        builder.remoteCall = ChatSchedulerConfig()
        builder.features = arrayOf(SmsFeatures.SMS_RETRIEVER)
        builder.methodKey = 1568
        val method = 1
        val request = builder.build()
        googleApiClient.execute(method, request)
        if (phoneViewModel.getServerTime() != 0L) {
            LogUtil.warn("VgoLogin", "[PhoneVerifyFragment] getLoginSms but sms waiting time no zero")
        } else {
            // The captcha is marked submitted before the coroutine starts, and the trace package
            // is built once per request.
            captchaH5Component.setHaveSubmitted()
            val callbackFunction = CallbackAdapter(5, this)
            val publishPackage = UserBehaviorTrace.buildUploadPackage(EventName.ClickResendSms)
            // With a null mobile, no analytics event or request is sent, but the countdown is
            // still refreshed.
            phoneViewModel.mobile?.let { phoneNumber ->
                Analytics.logEvent("login_get_sms_code")
                // viewModelScope outlives this view, so the request can finish after the
                // fragment's view is gone.
                CoroutineLauncher.launch(phoneViewModel.viewModelScope, null, null,
                    GetLoginSmsAction(phoneNumber, captchaTicket, publishPackage, phoneViewModel, callbackFunction, null), 3)
            }
            updateSmsCountDown(phoneViewModel.getServerTime())
        }
    }
}
