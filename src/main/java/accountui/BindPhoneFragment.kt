/*
 * Lets the user bind a phone number to the account: they pick an area code, type a number, request
 * an SMS code, and enter a password twice. The text watchers re-check the inputs after each edit
 * and enable the bind button only when they pass. The send button first goes through
 * `captchaComponent`; the request is sent directly or later through `onCaptchaTicket`. The
 * activity-scoped `AccountManageViewModel` holds the selected country and the remaining SMS wait
 * time. This fragment owns the countdown timer and cancels it when the view is destroyed.
 */
package accountui

import com.telvilia.vgo.module.country.CountrySelectActivity
import app.account.viewmodel.AccountManageViewModel
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.base.BaseFragmentV1
import app.binding2.ForgotPasswordBinding
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.vgo.module.login.phone.captcha.CaptchaH5Component
import app.countdown2.SmsCountDownTimer
import app.common.ChatRoomProvider
import app.log.LogUtil
import com.telvilia.vgo.module.login.phone.captcha.OnVgoServerCaptchaResult as CaptchaResultCallback
import zip.ZipEndRecord
import app.trace.EventName
import app.trace.UserBehaviorTrace
import app.view.setOnSafeClickListener

/**
 * 绑定手机号页面：输入手机号、短信验证码和密码后提交绑定。
 */
open class BindPhoneFragment :
  BaseFragmentV1<ForgotPasswordBinding>() {

  @Suppress("PropertyName")
  private val _eventPoolSend = ZipEndRecord(5)

  @Suppress("PropertyName")
  private val _eventPoolResult = ZipEndRecord(5)

  @Suppress("PropertyName")
  private val _eventPoolClick = ZipEndRecord(5)

  @Suppress("PropertyName")
  private val _eventPoolError = ZipEndRecord(5)

  private val viewModel: AccountManageViewModel by activityViewModels()

  /** The account page's view model, which the bind result reloads. */
  val accountViewModel: AccountManageViewModel
    get() = viewModel
  private var smsCountDownTimer: SmsCountDownTimer? = null

  // 发送短信前的 captcha 校验组件。
  @Suppress("PropertyName")
  internal val captchaComponent = CaptchaH5Component()

  @Suppress("PropertyName")
  private val captchaCallback = PrinoLiaFragment(this)

  internal var shouldCheckCaptcha = true

  /** Set when the area-code picker is opened; a country delivered before that is ignored. */
  var isSelectingCountry = false

  /**
   * The view is inflated without attaching it to the container, because the fragment manager adds
   * it. The method is final, so subclasses keep this layout.
   */
  final override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ForgotPasswordBinding {
    return ForgotPasswordBinding.inflate(inflater, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.run {
      // The literal "bind" is passed here, not `getBizScene()`, so a subclass that overrides the
      // scene still attaches the captcha as "bind".
      captchaComponent.attach(webViewSmsSendSafe, captchaCallback, this@BindPhoneFragment, bizScene = "bind")

      tvBindPhoneBind.setOnSafeClickListener {
        val verifyCode = etBindPhoneVerifyCode.text.toString()
        val password = etBindPhonePassword.text.toString()
        // An empty or missing number makes the click do nothing. A bind started from here never
        // carries a captcha ticket.
        val fullPhoneNumber = getFullPhoneNumber() ?: return@setOnSafeClickListener
        bindPhone(fullPhoneNumber, password, verifyCode, null)
      }

      // Code, password, phone and confirm changes all use the confirm-field rule to decide the
      // button state.
      etBindPhoneVerifyCode.addTextChangedListener(
        ChangeUi { _, _, _, _ ->
          updateBindButtonWithConfirm()
        }
      )
      etBindPhonePassword.addTextChangedListener(
        ChangeUi { _, _, _, _ ->
          updateBindButtonWithConfirm()
        }
      )
      etBindPhoneNumber.addTextChangedListener(
        ChangeUi { _, _, _, _ ->
          updateBindButtonWithConfirm()
        }
      )

      tvSendVerifyCode.setOnSafeClickListener {
        // 先走 Captcha 校验再发短信。
        if (!captchaComponent.tryCaptchaOrShow(requireContext(), etBindPhoneNumber)) {
          return@setOnSafeClickListener
        }
        getLoginSms(captchaTicket = "")
      }

      // The countdown is restored from the view model's remaining wait, so a recreated view
      // resumes it rather than re-enabling sending.
      updateSmsCountDown(viewModel.smsWaitTime())

      // A stored country is shown at once. Otherwise the view model is asked for the device
      // country, and the observer below fills the label when it arrives; null values are ignored.
      val country = viewModel.selectedCountry.value
      if (country != null) {
        tvBindPhoneAreaCode.text = country.formattedItCode
      } else {
        viewModel.initDeviceCountry()
      }
      viewModel.selectedCountry.observe(viewLifecycleOwner) { info ->
        if (info != null) {
          tvBindPhoneAreaCode.text = info.formattedItCode
        }
      }
      tvBindPhoneAreaCode.setOnSafeClickListener {
        // Request code 3 is the one `onActivityResult` checks for.
        startActivityForResult(Intent(requireContext(), CountrySelectActivity::class.java), 3)
      }

      etBindPhonePassword.addTextChangedListener(
        ChangeUi { _, _, _, _ ->
          updateBindButtonWithConfirm()
        }
      )
      etNewPasswordConfirm.addTextChangedListener(
        ChangeUi { _, _, _, _ ->
          updateBindButtonWithConfirm()
        }
      )
      // 勾选时明文显示密码。
      verifyCodeCheckBox.setOnCheckedChangeListener { _, checked ->
        val passwordCheck = !checked
        etBindPhonePassword.inputType = if (passwordCheck) {
          InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
          InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        etNewPasswordConfirm.inputType = if (passwordCheck) {
          InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
          InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        // Changing `inputType` can move the cursor, so both fields put it back at the end of the
        // text.
        etBindPhonePassword.setSelection(etBindPhonePassword.length())
        etNewPasswordConfirm.setSelection(etNewPasswordConfirm.length())
      }
    }
  }

  override fun onDestroyView() {
    // The timer is stopped before the view goes away, so it does not keep updating the old
    // `tvSendVerifyCode`.
    smsCountDownTimer?.cancel()
    smsCountDownTimer = null
    super.onDestroyView()
  }

  private fun updateSmsCountDown(smsWaitTime: Long) {
    LogUtil.debug("BindPhoneFragment", "updateSmsCountDown. smsWaitTime:${viewModel.smsWaitTime()} ")
    if (!isAdded) {
      return
    }
    // Any running timer is cancelled first, so at most one countdown drives the button. A wait of
    // 0 restores the retry button. Any other value, for example 60000, starts a new timer, which
    // is kept only when a context is available.
    smsCountDownTimer?.cancel()
    binding?.tvSendVerifyCode?.let {
      if (smsWaitTime == 0L) {
        ChatRoomProvider.setupRetryButton(it, null)
      } else {
        context?.let { c ->
          val countDuration = SmsCountDownTimer(smsWaitTime, it, c, null)
          countDuration.start()
          smsCountDownTimer = countDuration
        }
      }
    }
  }

  /** The slide captcha was finished: the SMS code is requested with its ticket. */
  internal fun onCaptchaTicket(captchaTicket: String) {
    getLoginSms(captchaTicket)
  }

  private fun getLoginSms(captchaTicket: String) {
    // A request made while the wait is non-zero is dropped with a warning, so a second tap during
    // the countdown sends nothing.
    if (viewModel.smsWaitTime() != 0L) {
      LogUtil.warn("VgoLogin", "[BindPhoneFragment] getLoginSms but sms wait time is no zero")
      return
    }
    val phoneNumber = getFullPhoneNumber()
    if (phoneNumber != null) {
      captchaComponent.setHaveSubmitted()
      val onVgoServerCaptchaResult =
        object : CaptchaResultCallback {
          override fun handleResultCode(resultCode: Int, remainingMillis: Long) {
            updateSmsCountDown(viewModel.smsWaitTime())
          }
        }
      // Only the scene "reset" picks the reset-password event; the default "bind" logs
      // `ClickResendSms`.
      val currentTraceKey = if (getBizScene() == "reset") {
        EventName.ClickResendSmsForResetPwd
      } else {
        EventName.ClickResendSms
      }
      val tracePackage = UserBehaviorTrace.getTraceInfo(currentTraceKey)
      sendLoginSms(phoneNumber, captchaTicket, onVgoServerCaptchaResult, tracePackage)

      updateSmsCountDown(viewModel.smsWaitTime())
    }
  }

  /**
   * Subclasses can override this to send the SMS another way; the default forwards everything to
   * the view model.
   */
  open fun sendLoginSms(
    phone: String,
    captchaTicket: String,
    onVgoServerCaptchaResult: CaptchaResultCallback,
    traceInfo: String?
  ) {
    viewModel.sendLoginSms(phone, captchaTicket, traceInfo, onVgoServerCaptchaResult = onVgoServerCaptchaResult)
  }

  open fun getFullPhoneNumber(): String? {
    // Only surrounding spaces are trimmed. An area label "+62" and the input " 8123 " give
    // "+628123", with no separator added.
    val phoneNumber = binding?.etBindPhoneNumber?.text?.toString()?.trim() ?: return null
    if (phoneNumber.isEmpty()) {
      return null
    }
    val areaCode = binding?.tvBindPhoneAreaCode?.text
    return areaCode.toString() + phoneNumber
  }

  var firstAttach = true

  final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 3：选择国家/地区区号返回
    if (requestCode == 3) {
      // A cancelled picker or a result with no country leaves the selection unchanged, but the
      // event is still tracked, with a null param. An update goes through the view model, so the
      // observer refreshes the label.
      val countryInfo = data?.getParcelableExtra<CountryInfo>("selectedCountry")
      if (countryInfo != null) {
        viewModel.updateCountry(countryInfo)
      }
      val selectAreaCodeEvent = if (getBizScene() == "reset") {
        EventName.BackFromSelectAreaCodeForResetPwd
      } else {
        EventName.BackFromSelectPhoneAreaCodeForLogin
      }

      UserBehaviorTrace.trackBehaviors(
        selectAreaCodeEvent.apply {
          param = countryInfo?.let {
            linkedMapOf(
              "countryCode" to it.countryCode
            )
          }
        }
      )
    }
  }

  private fun updateBindButtonForPassword() {
    binding?.let {
      val passwordReg = it.etBindPhoneVerifyCode.text.length >= 6 && it.etBindPhonePassword.text.length >= 6
      it.tvBindPhoneBind.isEnabled = passwordReg
    }
  }

  private fun updateBindButtonWithConfirm() {
    binding?.let {
      // The password only has to be non-empty here; the length check applies to the confirm field
      // and the code. The two password fields must also match.
      val passwordReg = it.etBindPhonePassword.text.isNotEmpty() && it.etNewPasswordConfirm.text.isNotEmpty() && it.etNewPasswordConfirm.length() >= 6 && it.etBindPhoneVerifyCode.text.length >= 6 &&
        it.etBindPhonePassword.text.toString() == it.etNewPasswordConfirm.text.toString()
      it.tvBindPhoneBind.isEnabled = passwordReg
    }
  }

  private val bizScene: String = "bind"

  /**
   * Subclasses that return "reset" switch both trace events to their reset-password variants.
   */
  open fun getBizScene(): String = bizScene

  open fun bindPhone(
    it: String,
    password: String,
    code: String,
    captchaTicket: String?
  ) {
    // On success the host activity is finished. On failure the page stays open so the user can
    // retry.
    viewModel.bindPhoneWithCaptcha(it, password, code, captchaTicket) { isSuccess ->
      if (isSuccess) {
        activity?.finish()
      }
    }
  }
}
