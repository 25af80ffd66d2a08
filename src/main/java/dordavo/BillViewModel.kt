package dordavo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import com.telvilia.appbase.repository.userconfig.ptoto.GetUserConfigInfoResult

/**
 * State of the VIP privacy settings page: the user's stealth settings, whether its toggles may be
 * used, the loading dialog, and the conflict codes (4, 5) of a refused setting.
 */
class BillViewModel : ViewModel() {

    /** Whether the page offers the mystery-user toggle; no screen sets it yet, so it stays hidden. */
    var showMysteryUser = false

    val mutableUserConfig = MutableLiveData<GetUserConfigInfoResult>()
    val userConfig: LiveData<GetUserConfigInfoResult> = mutableUserConfig

    val mutableToggleEnabled = MutableLiveData<Event<Boolean>>()
    val toggleEnabled: LiveData<Event<Boolean>> = mutableToggleEnabled

    val mutableErrorCode = MutableLiveData<Event<Int>>()
    val code: LiveData<Event<Int>> = mutableErrorCode

    private val mutableLoading = MutableLiveData<Event<Boolean>>()
    val loadingEvent: LiveData<Event<Boolean>> = mutableLoading

    fun setLoading(loading: Boolean) {
        mutableLoading.postValue(Event(loading))
    }
}
