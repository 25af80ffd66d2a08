package app.entry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the diamond entry: [liveData] is true while the user may exchange diamonds for coins
 * (the account does not forbid it), which unlocks the exchange button.
 */
class DiaEntryViewModel : ViewModel() {

    val liveData = MutableLiveData<Boolean>()
}
