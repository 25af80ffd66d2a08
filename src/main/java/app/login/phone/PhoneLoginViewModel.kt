/*
 * Holds the phone-login state that the login fragments share: the current step, country code and
 * mobile, the checked phone, the auth type, and one LiveData per result stream, mostly exposed
 * read-only beside a mutable source. On creation it guesses the device's country in the background
 * and posts the first match it finds in CountryRepository. setUiState moves between steps and
 * keeps checkedPhone in line with them. setPassword hands its work to InitPasswordJob.
 */
package app.login.phone

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.country2.CountryRepository
import app.event.Event
import app.log.LogUtil
import app.login.LoginRepository
import app.media.util.LocaleResolver
import app.net.error.ApiResult
import app.net.error.ErrorResult
import app.util2.AppUtils
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.appbase.repository.login.data.CheckAccountResult
import com.telvilia.appbase.repository.login.data.GetLoginSmsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class PhoneLoginViewModel : ViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>()

    /** Saves [password] as the new account's first password; [callback] hears true once it is saved. */
    internal fun setPassword(password: String, callback: app.userprofile.ProfilerActionCallback) {
        // The job runs in viewModelScope, so clearing the ViewModel cancels it; on failure the
        // callback is never called.
        viewModelScope.launch { InitPasswordJob(password, callback).run() }
    }
    /**
     * Results are wrapped in Event so an observer can take each one once through
     * getContentIfNotHandled.
     */
    val errorLiveData = MutableLiveData<Event<ErrorResult>?>()
    val errorResult: LiveData<Event<ErrorResult>?> = errorLiveData

    /**
     * Starts at PHONE_CHECK until setUiState changes it.
     */
    val uiStateLiveData = MutableLiveData<PhoneLoginStep>(PhoneLoginStep.PHONE_CHECK)
    val uiState: LiveData<PhoneLoginStep> = uiStateLiveData
    var countryCode: String? = null
    var mobile: String? = null
    /**
     * Only setUiState writes checkedPhone.
     */
    var checkedPhone: String? = null
        private set
    var checkAccountResult: CheckAccountResult? = null
    var authType: Int? = null

    val codeSentLiveData = MutableLiveData<Event<GetLoginSmsResult>>()
    val codeSentResult: LiveData<Event<GetLoginSmsResult>> = codeSentLiveData

    /** The outcome of the last sign-in (see doLogin), success or failure. */
    val loginLiveData = MutableLiveData<Event<ApiResult<*>>>()
    val loginResult: LiveData<Event<ApiResult<*>>> = loginLiveData

    /** A checked account (see checkAccount): it decides between the password and SMS steps. */
    val accountCheckedLive = MutableLiveData<Event<CheckAccountResult>>()
    val accountFailedLive = MutableLiveData<Event<ApiResult<*>>>()

    val countryInfoLiveData = MutableLiveData<CountryInfo?>()
    val countryInfoResult: LiveData<CountryInfo?> = countryInfoLiveData

    private val navigationLiveData = MutableLiveData<Any?>()
    val navigationResult: LiveData<Any?> = navigationLiveData

    init {
        LogUtil.debug("VgoLogin", "[PhoneLoginViewModel] has init instance:${this.hashCode()}")
        // The IO dispatcher keeps the file load and the telephony reads off the main thread, which
        // is why the result is posted with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            if (!CountryRepository.hasCountries()) {
                LogUtil.debug("VgoLogin", "[PhoneLoginViewModel] CountryRepository hasn't init")
                CountryRepository.initCountryFromFile(AppUtils.appContext)
            }
            val context: Context = AppUtils.appContext
            val countryCodes = ArrayList<String>()
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountryIso = telephonyManager.simCountryIso
            // Only two-letter codes are kept; null or any other length is skipped. Locale.US keeps
            // uppercasing free of locale-specific case rules.
            if (simCountryIso?.length == 2) {
                countryCodes.add(simCountryIso.uppercase(Locale.US))
            }
            val networkCountryIso = telephonyManager.networkCountryIso
            if (networkCountryIso?.length == 2) {
                countryCodes.add(networkCountryIso.uppercase(Locale.US))
            }
            // API 24 and later read the first entry of the configuration's locale list; older
            // versions use the single deprecated locale.
            val myCountry = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleResolver.firstLocale(context.resources.configuration.locales).country
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale.country
            }
            // The locale step always adds a code, falling back to US, so the candidate list is
            // never empty.
            if (myCountry?.length == 2) {
                countryCodes.add(myCountry.uppercase(Locale.US))
            } else {
                countryCodes.add("US")
            }

            // Checked again after the load attempt: if the file yielded no countries, nothing is
            // posted.
            if (!CountryRepository.hasCountries()) {
                LogUtil.logError("VgoLogin", "[PhoneLoginViewModel] initDeviceCountryInfo failed, CountryRepository maybe hasn't init")
                return@launch
            }
            // Candidates are tried in the order SIM, network, locale. For example, SIM "gb",
            // network "fr" and locale "de" give [GB, FR, DE], and if GB is known it wins.
            for (countryCode in countryCodes) {
                val countryInfo = CountryRepository.getCountryInfo(countryCode)
                if (countryInfo != null) {
                    countryInfoLiveData.postValue(countryInfo)
                    return@launch
                }
            }
            // No candidate matched, so countryInfoLiveData is left unset.
            LogUtil.logError("VgoLogin", "[PhoneLoginViewModel] initDeviceCountryInfo failed, country:null")
        }
    }

    /** Milliseconds left before another login SMS may be requested; 0 means now. */
    fun getServerTime(): Long {
        return LoginRepository.getResendRemainingMillis(0)
    }

    /**
     * PASSWORD_LOGIN needs a non-empty phone: without one it logs and returns, leaving both the
     * step and checkedPhone unchanged.
     */
    fun setUiState(state: PhoneLoginStep, phone: String?) {
        when (state) {
            PhoneLoginStep.PASSWORD_LOGIN,
            -> {
                if (phone.isNullOrEmpty()) {
                    LogUtil.logError("VgoLogin", "[PhoneLoginViewModel] setUiState PASSWORD_LOGIN requires checkedPhone")
                    return
                }
                checkedPhone = phone
            }
            PhoneLoginStep.PHONE_CHECK,
                -> {
                // Going back to the phone check forgets the checked phone.
                checkedPhone = null
            }
        }
        // The value setter must run on the main thread, so setUiState must be called there too.
        uiStateLiveData.value = state
    }

}
