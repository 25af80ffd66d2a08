/*
 * Handles the reset-password screen's actions in one function object, with type picking the
 * action: submitting the reset, starting SMS code sending, or opening the country picker. Sending
 * the code takes two steps: type 1 starts captcha verification with a new instance of type 3, and
 * that instance's default branch receives the captcha token and asks the fragment to send the SMS.
 * Type 2 sets the fragment's isSelectingCountry flag, which the country-selection observer checks
 * before it writes the area code into the form.
 */
package accountui

import app.binding2.ForgotPasswordBinding
import app.log.LogUtil
import app.trace.EventName
import app.trace.UserBehaviorTrace
import app.util2.AppUtils
import countryselect.CountrySelectLauncher

class ResetPasswordActions(
    val fragment: BindPhoneFragment,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (type) {
            // reset password button click
            0 -> {
                val code = (fragment.binding as ForgotPasswordBinding?)?.etVerifyCode?.text?.toString()
                val password = (fragment.binding as ForgotPasswordBinding?)?.etBindPhonePassword?.text?.toString()
                // isNullOrEmpty rejects only null or zero-length text, so a code made of spaces
                // passes; if either field is empty, the user gets a toast and an error is logged
                // instead of a submit.
                if (!code.isNullOrEmpty() && !password.isNullOrEmpty()) {
                    val binding = fragment.binding as ForgotPasswordBinding?
                    if (password != (binding?.etNewPasswordConfirm?.text).toString()) {
                        AppUtils.postShortToastRes(2131888329) // 密码不一致提示
                    } else {
                        fragment.showLoading(false, null, null)
                        val phone = fragment.getFullPhoneNumber()
                        if (phone != null) {
                            // Each of the four input events takes a snapshot of one of the
                            // fragment's event pools, and ClickResetPwd is marked as the end event
                            // before all five are packed into a single upload package that goes to
                            // bindPhone with the phone, password and code.
                            val typeInPhone = EventName.TypeInPhoneNumForResetPwd
                            typeInPhone.value = fragment.eventPoolSend.snapshot()
                            val typeInNewPwd = EventName.TypeInNewPwdForResetPwd
                            typeInNewPwd.value = fragment.eventPoolResult.snapshot()
                            val typeInConfirmPwd = EventName.TypeInConfirmPwdForResetPwd
                            typeInConfirmPwd.value = fragment.eventPoolClick.snapshot()
                            val typeInSmsCode = EventName.TypeInSmsCodeForResetPwd
                            typeInSmsCode.value = fragment.eventPoolError.snapshot()
                            val clickReset = EventName.ClickResetPwd
                            clickReset.isEnd = true
                            fragment.bindPhone(
                                phone,
                                password,
                                code,
                                UserBehaviorTrace.buildUploadPackage(
                                    typeInPhone,
                                    typeInNewPwd,
                                    typeInConfirmPwd,
                                    typeInSmsCode,
                                    clickReset
                                )
                            )
                        }
                    }
                } else {
                    AppUtils.postShortToastRes(2131886514)
                    LogUtil.logError("BindPhoneFragment", "code or password input is empty")
                }
            }
            // send sms code click, goes through the captcha first
            1 -> {
                fragment.shouldCheckCaptcha = false
                fragment.captchaComponent.verify(ResetPasswordActions(fragment, 3))
            }
            // area code click, opens the country picker
            2 -> {
                fragment.isSelectingCountry = true
                UserBehaviorTrace.trackBehaviors(
                    if (fragment.getPageType() == "reset") EventName.ClickSelectPhoneNumberAreaCodeForResetPwd
                    else EventName.ClickSelectPhoneAreaCodeForLogin
                )
                val context = fragment.context
                if (context != null) {
                    CountrySelectLauncher.start(context, fragment, true)
                }
            }
            // captcha passed
            else -> {
                // arg must be a String token here; any other value makes the cast throw.
                val token = arg as String
                fragment.sendSmsCode(token)
            }
        }
    }
}
