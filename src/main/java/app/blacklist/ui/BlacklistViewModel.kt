package app.blacklist.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.appbase.repository.blacklist.proto.BlacklistUser
import kotlinx.coroutines.launch

/**
 * The user's blacklist and the results of searching it. Blocking, unblocking and searching are
 * the coroutines beside this class; they post into these lists.
 */
class BlacklistViewModel : ViewModel() {

    /** The loaded blacklist; null until the first load. */
    val data = MutableLiveData<MutableList<BlacklistUser>>()

    /** Users found by the last search of the blacklist. */
    val secondary = MutableLiveData<MutableList<BlacklistUser>>()

    /** Loads the blacklist from the server into [data]. */
    fun loadBlacklist() {
        viewModelScope.launch { LoadBlacklistCoroutine(this@BlacklistViewModel).invoke() }
    }

    /** The blacklist changed on the server: a list already loaded is loaded again. */
    fun notifyChanged() {
        if (data.value != null) {
            loadBlacklist()
        }
    }
}
