/*
 * Shows a form for binding or changing a phone number, an email or an id, with the page's
 * behaviour chosen by the integer `type` read from the arguments in onCreate. onViewCreated then
 * sets up the views for that type. Types 0, 1 and 7 get a phone input and the H5 captcha, and send
 * codes through resendCode. Types 2, 3, 4 and 6 get an email-style input and send through
 * AccountActionListener. Each submit button hands a different action code to
 * BindFormActionListener. The send button stays disabled while the countdown view is visible, and
 * updateSmsCountDown starts or clears that countdown from the view model's remaining wait for the
 * current smsScene.
 */
package account.bind

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.binding2.FragmentChangeBindBinding
import app.countdown2.SmsCountDownTimer
import app.common.ChatRoomProvider
import app.log.LogUtil
import app.ui.base.BaseFragmentV1
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.vgo.module.login.phone.captcha.CaptchaH5Component

/**
 * 绑定或更换手机号&邮箱的信息填写页
 */
class ChangePhoneOrEmailInfoFragment : BaseFragmentV1<FragmentChangeBindBinding>() {

    /**
     * The two type lists do not overlap. Type 5 is in neither list, so it gets no captcha, no
     * countdown and no send-code listener.
     */
    companion object {
        // 需要H5验证码的类型
        @JvmField
        val captchaSmsTypes = listOf(0, 1, 7)

        /**
         * Every type in this list uses smsScene 1 and a text input for email addresses, and none
         * of them attaches the H5 captcha.
         */
        val nonSmsTypes = listOf(2, 3, 4, 6)

        /** Re-checks whether [fragment]'s submit button may be pressed (its input watchers call this). */
        @JvmStatic
        fun updateSubmitEnabled(fragment: ChangePhoneOrEmailInfoFragment) = fragment.updateSubmitEnabled()
    }

    /**
     * The scene passed to resolveDuration and changeBindMobileSendSms. It is 0 for types 0 and 7,
     * 2 for type 1 and 1 for the types in nonSmsTypes.
     */
    @JvmField internal var smsScene = 0
    /**
     * Set once in onCreate, before onViewCreated reads it, so it must be in the arguments when the
     * fragment is created.
     */
    @JvmField internal var type = 0

    // 当前已绑定的手机号或邮箱
    private var encryptPhoneOrEmail: String? = null
    /**
     * Shown as the area code only on the type 0 page.
     */
    private var area: String? = null
    internal var mobile: String? = null
    internal var userId: Long = 0
    /**
     * Only one timer is kept. updateSmsCountDown cancels the old timer before replacing it, and
     * onDestroyView cancels it and clears this field.
     */
    private var smsCountDownTimer: SmsCountDownTimer? = null

    val viewModel by viewModels<CaptchaCountdownViewModel>()

    // 验证码H5相关
    @JvmField internal val captchaH5Component = CaptchaH5Component()
    private val captchaCallback = CaptchaListener(this)

    @JvmField internal var canResend = true

    /**
     * Starts at 30, but onCreate replaces it with 0 whenever arguments exist and lack the key.
     */
    internal var changeBindPeriod = 30

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding, no listener is wired and the page stays inert.
        val viewBinding = binding ?: return

        // 拦截根布局点击
        viewBinding.root.setOnClickListener { }

        // 输入框变化监听
        viewBinding.etPhoneOrEmailOrId.doAfterTextChanged {
            // Only the main input changes whether a code can be sent; the other fields change only
            // the submit state.
            updateSubmitEnabled()
            updateSendCodeEnabled()
        }
        viewBinding.etVerifyCode.doAfterTextChanged { updateSubmitEnabled() }
        viewBinding.etUpdatePassword.doAfterTextChanged { updateSubmitEnabled() }
        viewBinding.etUpdatePasswordConfirm.doAfterTextChanged { updateSubmitEnabled() }

        val captchaContainer = viewBinding.webViewSmsSendSafe
        val timeTextView = viewBinding.time

        if (captchaSmsTypes.contains(type)) {
            captchaContainer.visibility = View.VISIBLE
            timeTextView.text = getString(2131886176)
            viewBinding.etPhoneOrEmailOrId.hint = getString(2131886144)
            viewBinding.etPhoneOrEmailOrId.inputType = InputType.TYPE_CLASS_PHONE

            // 绑定验证码H5
            captchaH5Component.attach(captchaContainer, captchaCallback, this, null)
            // Type 1 sends codes under scene 2. Types 0 and 7 keep scene 0.
            smsScene = if (type == 1) 2 else 0

            // The first tap passes false; resendCode forwards this flag to the view model's send
            // call.
            viewBinding.tvSendVerifyCode.setOnSafeClickListener { resendCode(false) }

            // 更新倒计时并监听重置事件
            updateSmsCountDown(viewModel.resolveDuration(smsScene))
            // When the view model's countdown ends, the send button is checked again, so a valid
            // input re-enables it.
            viewModel.onFinished = {
                updateSendCodeEnabled()
            }
        } else if (nonSmsTypes.contains(type)) {
            viewBinding.areaCode.text = getString(2131886129)
            timeTextView.text = getString(2131886134)
            viewBinding.etPhoneOrEmailOrId.hint = getString(2131886138)
            viewBinding.etPhoneOrEmailOrId.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            smsScene = 1

            // 更新倒计时并监听重置事件
            updateSmsCountDown(viewModel.resolveDuration(smsScene))
            viewModel.onFinished = {
                updateSendCodeEnabled()
            }
        }

        // Submit codes by type: 0→0, 1→2 (set in setupCountrySelector), 2→3, 3→4, 4→6, 5→1, 6→7
        // and 7→5.
        when (type) {
            0 -> {
                binding?.let { currentBinding ->
                    with(currentBinding) {
                        title.text = getString(2131886145, encryptPhoneOrEmail)
                        areaCode.text = area
                        tvContactCs.visibility = View.VISIBLE
                        tvContactCs.setOnSafeClickListener { }
                        tvSubmit.setOnSafeClickListener {
                            BindFormActionListener(this@ChangePhoneOrEmailInfoFragment, currentBinding, 0)(it)
                        }
                    }
                }
            }

            // Type 1 gets its title, area code and submit listener entirely from
            // setupCountrySelector.
            1 -> setupCountrySelector()

            2 -> {
                binding?.let { currentBinding ->
                    with(currentBinding) {
                        title.text = getString(2131886140)
                        tvSendVerifyCode.setOnSafeClickListener { AccountActionListener(this@ChangePhoneOrEmailInfoFragment, 2)(it) }
                        tvSubmit.setOnSafeClickListener {
                            BindFormActionListener(this@ChangePhoneOrEmailInfoFragment, currentBinding, 3)(it)
                        }
                    }
                }
            }

            3 -> {
                binding?.let { currentBinding ->
                    with(currentBinding) {
                        title.text = getString(2131886139, encryptPhoneOrEmail)
                        tvSendVerifyCode.setOnSafeClickListener { AccountActionListener(this@ChangePhoneOrEmailInfoFragment, 3)(it) }
                        tvSubmit.setOnSafeClickListener {
                            BindFormActionListener(this@ChangePhoneOrEmailInfoFragment, currentBinding, 4)(it)
                        }
                    }
                }
            }

            4 -> {
                binding?.let { currentBinding ->
                    with(currentBinding) {
                        title.text = getString(2131886139, encryptPhoneOrEmail)
                        etUpdatePassword.visibility = View.VISIBLE
                        etUpdatePasswordConfirm.visibility = View.VISIBLE

                        val params = tvSubmit.layoutParams as ViewGroup.MarginLayoutParams
                        val densityDpi = AppUtils.appContext.resources.displayMetrics.densityDpi
                        // Converts 80 dp to pixels, rounded to nearest. At densityDpi 480, 80 × 3
                        // + 0.5 = 240.5, which gives 240 px, making room for the two password
                        // fields shown above.
                        params.topMargin = (80f * (densityDpi / 160f) + 0.5f).toInt()
                        tvSubmit.layoutParams = params

                        tvSendVerifyCode.setOnSafeClickListener { AccountActionListener(this@ChangePhoneOrEmailInfoFragment, 5)(it) }
                        tvSubmit.setOnSafeClickListener {
                            BindFormActionListener(this@ChangePhoneOrEmailInfoFragment, currentBinding, 6)(it)
                        }
                    }
                }
            }

            // The id page hides the area and code rows and takes digits only. Its submit needs
            // just a non-empty input.
            5 -> {
                binding?.let { currentBinding ->
                    with(currentBinding) {
                        time.text = getString(2131886121)
                        title.text = getString(2131886137)
                        ivIdCard.visibility = View.VISIBLE
                        llPlace.visibility = View.GONE
                        llVerifyCode.visibility = View.GONE
                        etPhoneOrEmailOrId.hint = getString(2131886136)
                        etPhoneOrEmailOrId.inputType = InputType.TYPE_CLASS_NUMBER
                        tvSubmit.setOnSafeClickListener { BindFormActionListener(this@ChangePhoneOrEmailInfoFragment, currentBinding, 1)(it) }
                    }
                }
            }

            6 -> {
                binding?.let { currentBinding ->
                    with(currentBinding) {
                        title.text = getString(2131886139, encryptPhoneOrEmail)
                        tvSendVerifyCode.setOnSafeClickListener { AccountActionListener(this@ChangePhoneOrEmailInfoFragment, 6)(it) }
                        tvSubmit.setOnSafeClickListener {
                            BindFormActionListener(this@ChangePhoneOrEmailInfoFragment, currentBinding, 7)(it)
                        }
                    }
                }
            }

            7 -> {
                // This must run first. It sets the submit listener to code 2, and the listener
                // below then replaces it with code 5.
                setupCountrySelector()
                binding?.let { currentBinding ->
                    with(currentBinding) {
                        tvSubmit.setOnSafeClickListener {
                            BindFormActionListener(this@ChangePhoneOrEmailInfoFragment, currentBinding, 5)(it)
                        }
                    }
                }
            }

            else -> {}
        }

        // Sets the send button's first state after all the wiring: it is disabled until the input
        // has more than 4 characters.
        updateSendCodeEnabled()
    }

    private fun updateSubmitEnabled() {
        val viewBinding = binding ?: return
        with(viewBinding) {
            when (type) {
                0, 1, 2, 3, 6, 7 -> {
                    // A code of "12345" keeps submit disabled and "123456" enables it, provided
                    // the main input is not empty.
                    tvSubmit.isEnabled = etPhoneOrEmailOrId.text.isNotEmpty() && etVerifyCode.text.length >= 6
                }

                4 -> {
                    // Each password field must also have at least 6 characters.
                    tvSubmit.isEnabled = etPhoneOrEmailOrId.text.isNotEmpty() && etVerifyCode.text.length >= 6 &&
                        etUpdatePassword.text.length >= 6 && etUpdatePasswordConfirm.text.length >= 6
                }

                5 -> {
                    tvSubmit.isEnabled = etPhoneOrEmailOrId.text.isNotEmpty()
                }

                else -> {}
            }
        }
    }

    fun updateSendCodeEnabled() {
        binding?.apply {
            // The countdown view being visible is the only sign a wait is running. Example: with
            // it hidden, "12345" (5 characters) enables sending and "1234" does not.
            val timerRunning = tvResendVerifyCodeCountDown.visibility == View.VISIBLE
            tvSendVerifyCode.isEnabled = !timerRunning && etPhoneOrEmailOrId.text.length > 4
        }
    }

    /**
     * Shared by types 1 and 7. It turns the page into a new-phone form with a country picker.
     */
    fun setupCountrySelector() {
        val bindingView = binding ?: return
        bindingView.apply {
            title.text = getString(2131886143)
            tip.visibility = View.VISIBLE
            tip.text = getString(2131886126)
            ivPlace.visibility = View.VISIBLE
            vShortLine.visibility = View.GONE

            viewModel.initDeviceCountry()
            // The current country is shown at once. The observer, tied to the view's lifecycle,
            // follows later picks until the view is destroyed.
            viewModel.countryInfoLiveData.value?.let { countryInfo ->
                areaCode.text = countryInfo.formattedItCode
            }

            viewModel.countryInfoLiveData.observe(viewLifecycleOwner) {
                areaCode.text = it.formattedItCode
            }

            // The picked country comes back through onActivityResult with request code 3.
            llPlace.setOnSafeClickListener { viewModel.openCountrySelector(this@ChangePhoneOrEmailInfoFragment) }

            tvSubmit.setOnSafeClickListener {
                BindFormActionListener(this@ChangePhoneOrEmailInfoFragment, bindingView, 2)(it)
            }
        }
    }

    fun resendCode(fromCaptcha: Boolean) {
        // A code is sent only when no wait remains for the scene. Otherwise the tap is just
        // logged.
        if (viewModel.resolveDuration(smsScene) == 0L) {
            // An empty or blank input sends nothing and leaves the captcha untouched.
            val phone = getInputTextWithPrefix() ?: return

            captchaH5Component.setHaveSubmitted()

            val callback = CaptchaResultCallback(this)
            // Type 7 sends for the userId from the arguments. Every other type sends with its
            // smsScene.
            if (type == 7) {
                viewModel.changeBindMobileSendSmsForUser(phone, fromCaptcha, userId, callback)
            } else {
                viewModel.changeBindMobileSendSms(phone, fromCaptcha, smsScene, callback)
            }
        } else {
            LogUtil.warn("ChangeBind", "[ChangePhoneOrEmailInfoFragment] getLoginSms but sms wait time is no zero")
        }
    }

    fun updateSmsCountDown(smsWaitTime: Long) {
        LogUtil.debug("ChangePhoneOrEmailInfoFragment", "updateSmsCountDown. smsWaitTime:$smsWaitTime")
        // A fragment that is not added has no context to build the timer with, so nothing happens.
        if (!isAdded) return
        smsCountDownTimer?.cancel()
        val viewBinding = binding ?: return
        // A wait of 0 shows the retry button instead of a countdown.
        if (smsWaitTime == 0L) {
            ChatRoomProvider.setupRetryButton(viewBinding.tvSendVerifyCode, viewBinding.tvResendVerifyCodeCountDown)
            return
        }
        val currentContext = context ?: return
        val timer = SmsCountDownTimer(
            smsWaitTime,
            viewBinding.tvSendVerifyCode,
            currentContext,
            viewBinding.tvResendVerifyCodeCountDown
        )
        timer.start()
        smsCountDownTimer = timer
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 3) {
            val selectedCountry = data?.getParcelableExtra<CountryInfo>("selectedCountry")
            if (selectedCountry != null) {
                // The view model's updated country reaches the area code through the observer set
                // in setupCountrySelector.
                viewModel.selectCountry(selectedCountry)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            type = bundle.getInt("type", 0)
            encryptPhoneOrEmail = bundle.getString("encrypt_phone_or_email")
            area = bundle.getString("area")
            mobile = bundle.getString("mobile")
            userId = bundle.getLong("userId", 0L)
            // The key is read exactly as spelled here. When it is absent, the value becomes 0.
            changeBindPeriod = bundle.getInt("changBingMobilePeriod", 0)
        }
    }

    /**
     * 获取输入框内的文本内容
     * @return 去除首尾空白后的文本，为空时返回null
     */
    fun getInputText(): String? {
        return binding?.etPhoneOrEmailOrId?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
    }

    fun getInputTextWithPrefix(): String? {
       // Puts the shown area code in front of the trimmed input: area "+1" and input " 5551234 "
       // give "+15551234". A blank input gives null.
       return  binding?.etPhoneOrEmailOrId?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let {
           "${binding?.areaCode?.text}$it"
        }
    }

    /**
     * The phone number the form's actions send: the trimmed input, with the shown area code in
     * front on the new-phone pages (types 1 and 7); null when nothing was entered.
     */
    fun inputMobile(): String? = if (type == 0) getInputText() else getInputTextWithPrefix()

    /** The email (or short id) the form's actions send: the trimmed input, null when empty. */
    fun inputEmail(): String? = getInputText()

    /**
     * After a request of this page ends: its loading goes away and, on the captcha pages, the
     * captcha asks for a new slide, so the next code needs a fresh solve.
     */
    fun resetCaptcha() {
        hideLoading()
        if (captchaSmsTypes.contains(type)) {
            captchaH5Component.renderSlide()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChangeBindBinding = FragmentChangeBindBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        // Cancelling before the view goes stops the timer from updating views of a destroyed
        // layout.
        smsCountDownTimer?.cancel()
        smsCountDownTimer = null
        super.onDestroyView()
        binding?.apply {
            // 清空验证码输入
            etVerifyCode.text?.clear()
        }
    }
}
