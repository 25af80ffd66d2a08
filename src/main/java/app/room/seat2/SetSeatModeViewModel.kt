package app.room.seat2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.telvilia.chatroom.repository.room.proto.CheckAllowQueueForTheMicResult

/**
 * Holds whether queueing for the mic is allowed in the current room, as fetched by fetchAllowInfo.
 */
class SetSeatModeViewModel : ViewModel() {
    val mutableAllowInfo = MutableLiveData<CheckAllowQueueForTheMicResult>()
    val allowInfo: LiveData<CheckAllowQueueForTheMicResult> = mutableAllowInfo

    /** The seat-mode screen this model serves, set when its view is created. */
    var host: java.lang.ref.WeakReference<SetSeatModeFragment>? = null

    /** The queue permission under the name the tab clicks read; null until it has been fetched. */
    val micQueue: LiveData<CheckAllowQueueForTheMicResult>
        get() = allowInfo

    /** Asks the server to switch the room to seat mode [type], on the screen that is still shown. */
    fun updateSeatMode(type: Int) {
        val fragment = host?.get() ?: return
        fragment.lifecycleScope.launch { changeSeatMode(fragment, type) }
    }
}
