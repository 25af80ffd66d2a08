package toggle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A switch shared by a screen's parts: [state] is on (true) or off (false). */
class ToggleViewModel : ViewModel() {
    val state = MutableLiveData<Boolean>()
}
