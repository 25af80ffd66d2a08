package app.country

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.net.error.ErrorResult
import com.telvilia.appbase.repository.country.model.CountryInfo
import kotlinx.coroutines.launch

/**
 * State of the sign-up profile screen: the chosen and the saved country, the recent countries,
 * the uploaded picture and the result of submitting the profile. The requests themselves are the
 * coroutine extensions beside this class.
 */
class RegProfileViewModel : ViewModel() {

    /** The country the user picked, or the one the server's invitation chose. */
    val selectedCountryLive = MutableLiveData<CountryInfo>()

    /** The country saved for this device (from its region), read as [picSaved]. */
    val picSavedLive = MutableLiveData<CountryInfo>()

    val picSaved: LiveData<CountryInfo> = picSavedLive

    /** Countries offered first in the picker, the most recent first. */
    val recentCountriesLive = MutableLiveData<List<CountryInfo>>()

    /** The file id of the uploaded profile picture. */
    val downloadProgressLive = MutableLiveData<String>()

    /** Result of submitting the profile: success, and the error when there is one. */
    val downloadResultLive = MutableLiveData<Event<Pair<Boolean, ErrorResult?>>>()

    /** Whether submitting still asks the user to confirm once (cleared when asked). */
    var needConfirm = true

    /** Whether changing the country still shows its caution once (cleared when shown). */
    var shouldRefresh = true

    /** Puts [country] first in the recent countries, without a second entry of it. */
    fun updateRecentCountries(country: CountryInfo) {
        val current = recentCountriesLive.value.orEmpty()
        val updated = ArrayList<CountryInfo>(current.size + 1)
        updated.add(country)
        current.filterTo(updated) { it.countryCode != country.countryCode }
        recentCountriesLive.postValue(updated)
    }

    /** Asks the server for a random nickname; [onNameResult] gets it only on success. */
    fun fetchRandomNickname(scene: String?, onNameResult: (String?) -> Unit) {
        viewModelScope.launch {
            registerRandomNameCoroutine(scene ?: "", onNameResult)
        }
    }
}
