package account.bind

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.misc2.AppHub
import com.telvilia.appbase.repository.country.model.CountryInfo
import kotlinx.coroutines.launch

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
