package app.chat3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The user's quick messages ("syvi dor") for the room's input panel: the last loaded list, and the
 * switch of the room functions that shows or hides the quick-message panel.
 */
object RoomSyviDorHelper {
    /** The last loaded messages, one line each. */
    var customMsgs: List<String> = emptyList()

    internal val _customMessagesData = MutableLiveData<List<String>>()

    /** Posts each newly loaded list. */
    val syviDorList: LiveData<List<String>> = _customMessagesData

    /** Called with the quick-message switch (true shows the messages); set by the room's bottom bar. */
    var onSwitchSyviDor: ((Any?) -> Any?)? = null
}
