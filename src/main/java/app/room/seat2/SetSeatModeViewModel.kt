package app.room.seat2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvilia.chatroom.repository.room.proto.CheckAllowQueueForTheMicResult

/**
 * Holds whether queueing for the mic is allowed in the current room, as fetched by fetchAllowInfo.
 */
class SetSeatModeViewModel : ViewModel() {
    val mutableAllowInfo = MutableLiveData<CheckAllowQueueForTheMicResult>()
    val allowInfo: LiveData<CheckAllowQueueForTheMicResult> = mutableAllowInfo
}
