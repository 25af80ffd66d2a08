package account.bind

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.misc2.AppHub
import com.telvilia.appbase.repository.country.model.CountryInfo
import kotlinx.coroutines.launch
import app.callback.CallbackDispatcher
import com.telvilia.appbase.repository.login.data.SendEmailValidateCodeReq
import com.telvilia.net.request.entity.FollowResultCallback

// The calls ChangePhoneOrEmailInfoFragment makes on its CaptchaCountdownViewModel.

/** Milliseconds until another code may be sent for [smsScene] (see CaptchaCountdownViewModel.resolveDuration). */
fun CaptchaCountdownViewModel.resolveDuration(smsScene: Int): Long = CaptchaCountdownViewModel.resolveDuration(smsScene)

/**
 * The country whose area code the new phone is entered with: the device's country
 * ([initDeviceCountry]) until the user picks one ([selectCountry]).
 */
@Suppress("UNCHECKED_CAST")
val CaptchaCountdownViewModel.countryInfoLiveData: LiveData<CountryInfo>
    get() = countdown as LiveData<CountryInfo>

/** Looks up the device's country and posts it to [countryInfoLiveData]. */
fun CaptchaCountdownViewModel.initDeviceCountry() {
    viewModelScope.launch { InitDeviceCountryAction(this@initDeviceCountry).run() }
}

/** The country picked in the country list. */
@Suppress("UNCHECKED_CAST")
fun CaptchaCountdownViewModel.selectCountry(countryInfo: CountryInfo) {
    (_countdown as androidx.lifecycle.MutableLiveData<CountryInfo>).value = countryInfo
}

/** Opens the country list for a phone number; the pick comes back to [fragment] as request 3. */
fun CaptchaCountdownViewModel.openCountrySelector(fragment: Fragment) {
    val context = fragment.context ?: return
    AppHub.openCountrySelect(context, fragment, true)
}

/**
 * Sends the change-bind SMS to [phone] for [smsScene] (signed in); [fromCaptcha] whether a solved
 * captcha goes with it. [callback] gets the captcha status and the wait time.
 */
fun CaptchaCountdownViewModel.changeBindMobileSendSms(
    phone: String,
    fromCaptcha: Boolean,
    smsScene: Int,
    callback: CaptchaResultCallback,
) {
    viewModelScope.launch {
        changeBindMobileSendSmsCoroutine(phone, fromCaptcha, smsScene, this@changeBindMobileSendSms, callback)
    }
}

/** Like [changeBindMobileSendSms], for the signed-out flow of the user [userId]. */
fun CaptchaCountdownViewModel.changeBindMobileSendSmsForUser(
    phone: String,
    fromCaptcha: Boolean,
    userId: Long,
    callback: CaptchaResultCallback,
) {
    viewModelScope.launch {
        changeBindMobileSendSmsNotLoginCoroutine(phone, fromCaptcha, userId, this@changeBindMobileSendSmsForUser, callback)
    }
}

/** Checks the SMS [code] sent to the bound [mobile] (verify-phone page, type 0); [callback] opens the new-phone page. */
fun CaptchaCountdownViewModel.checkPhoneSmsCode(mobile: String, code: String, callback: BindResultCallback) {
    viewModelScope.launch { CheckOldMobileSmsAction(mobile, code, callback).run() }
}

/** Looks up the masked email bound to [shortId] (change-phone-by-id page, type 5); [callback] opens the email check. */
fun CaptchaCountdownViewModel.getMaskEmail(shortId: String, callback: CaptchaResultCallback) {
    viewModelScope.launch { GetMaskEmailAction(shortId, this@getMaskEmail, callback).run() }
}

/** Unbinds [email] with the [code] mailed to it (unbind-email page, type 3). */
fun CaptchaCountdownViewModel.checkEmailSmsCode(email: String, code: String, callback: FollowResultCallback) {
    viewModelScope.launch { UnbindEmailAction(email, code, callback).run() }
}

/** Sets a new [password] for the account of [mobile] with the [code] mailed to [email] (type 4). */
fun CaptchaCountdownViewModel.updatePasswordByEmail(
    email: String,
    mobile: String,
    password: String,
    code: String,
    callback: CallbackDispatcher,
) {
    viewModelScope.launch { UpdatePasswordByEmailAction(email, mobile, password, code, callback).run() }
}

/** Checks the [code] mailed to [email] for the signed-out user [userId] (change-phone email check, type 6). */
fun CaptchaCountdownViewModel.verifyEmailCode(email: String, userId: Long, code: String, callback: FollowResultCallback) {
    viewModelScope.launch { CheckEmailValidateCodeAction(email, userId, code, callback).run() }
}

/** Mails a code to [email] for the signed-in user: to bind it ([bind]) or to unbind it. */
fun CaptchaCountdownViewModel.sendEmailCodeLoggedIn(email: String, bind: Boolean) {
    val codeType = if (bind) SendEmailValidateCodeReq.TYPE_BIND_EMAIL else SendEmailValidateCodeReq.TYPE_UNBIND_EMAIL
    viewModelScope.launch { SendEmailCodeLoggedInAction(email, codeType, this@sendEmailCodeLoggedIn).run() }
}

/**
 * Mails a code to [email] in the signed-out flows: [type] is a SendEmailValidateCodeReq type
 * (update password with [phoneCode], the account's mobile; verify email for [userId]).
 */
fun CaptchaCountdownViewModel.sendEmailCodeNotLoggedIn(email: String, phoneCode: String?, type: Int, userId: Long?) {
    viewModelScope.launch { SendEmailCodeNotLoggedInAction(email, phoneCode, type, userId, this@sendEmailCodeNotLoggedIn).run() }
}
