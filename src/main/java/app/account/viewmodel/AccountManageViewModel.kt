package app.account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.CallbackDispatcher
import app.login.LoginRepository
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.appbase.repository.security.proto.GetAccountBindInfoResult
import kotlinx.coroutines.launch
import com.telvilia.vgo.module.login.phone.captcha.OnVgoServerCaptchaResult as CaptchaResultCallback

/**
 * The account-management screens' state: the sign-in methods the account has, what is bound to
 * it, whether this device is a common one, and the phone-binding flow (country, login SMS, bind).
 * The requests are the tasks beside this class.
 */
class AccountManageViewModel : ViewModel() {

    /** The auth types the account can sign in with. */
    val authTypes = MutableLiveData<List<Byte>>()

    /** The phone and e-mail bound to the account. */
    val accountBindInfo = MutableLiveData<GetAccountBindInfoResult>()

    /** Whether the server counts this device as one the user commonly uses. */
    var isCommonDevice = false

    /** The country of this device's region: the phone pages' starting selection ([selectedCountry]). */
    val deviceCountryInfo: MutableLiveData<CountryInfo> get() = selectedCountry

    /** The country whose area code the phone number is entered with. */
    val selectedCountry = MutableLiveData<CountryInfo>()

    /** Loads the account's auth types and bind info. */
    fun loadData() {
        viewModelScope.launch { AccountManageLoadTask(this@AccountManageViewModel).run() }
        viewModelScope.launch { AccountManageSyncTask(this@AccountManageViewModel).run() }
    }

    /** Asks again whether this device is a common one. */
    fun refresh() {
        viewModelScope.launch { AccountManageRefreshTask(this@AccountManageViewModel).run() }
    }

    fun updateCountry(countryInfo: CountryInfo) {
        selectedCountry.value = countryInfo
    }

    /** Posts the device region's country to [deviceCountryInfo]. */
    fun initDeviceCountry() {
        DeviceCountryInitializer(this).initDeviceCountry()
    }

    /** Milliseconds until another login SMS may be sent; 0 when it may be sent now. */
    fun smsWaitTime(): Long = LoginRepository.getResendRemainingMillis(0)

    /**
     * Sends the login SMS to [phone] (the area code of [selectedCountry] followed by the number);
     * [onVgoServerCaptchaResult] gets the captcha status and the wait time.
     */
    fun sendLoginSms(
        phone: String,
        captchaTicket: String,
        traceInfo: String?,
        onVgoServerCaptchaResult: CaptchaResultCallback,
    ) {
        val areaCode = selectedCountry.value?.itCode?.toString() ?: ""
        val number = phone.removePrefix("+").removePrefix(areaCode)
        viewModelScope.launch {
            LoginSmsSender(areaCode, number, captchaTicket, this@AccountManageViewModel, onVgoServerCaptchaResult).send()
        }
    }

    /** Binds [mobile] with [password] and the SMS [code]; [onResult] gets whether it worked. */
    fun bindPhoneWithCaptcha(
        mobile: String,
        password: String,
        code: String,
        captchaTicket: String?,
        onResult: (Boolean) -> Unit,
    ) {
        viewModelScope.launch {
            BindMobileCoroutine(
                mobile,
                password,
                code,
                captchaTicket ?: "",
                CallbackDispatcher(2, onResult),
                this@AccountManageViewModel
            ).run()
        }
    }
}
