package app.room.seat2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvilia.chatroom.repository.room.proto.SeatQueueUser

/**
 * The room's seat queue, shared by the seat-queue screens of one activity: the queued users as
 * fetched by fetchSeatQueue, whether the queue is full, and whether the current user is in it.
 */
class BackgroundActionCallback : ViewModel() {
    var maxQueueCount: Int = 0
    var hasMoreQueue: Boolean = false

    val queueMutableLiveData = MutableLiveData<List<SeatQueueUser>>()
    val queueLiveData: LiveData<List<SeatQueueUser>> = queueMutableLiveData
    val isFullMutableLiveData = MutableLiveData<Boolean>()
    val containCurrentUserInQueue = MutableLiveData<Boolean>()
    val queueStateLiveData = MutableLiveData<QueueState>()

    /** Publishes whether the current user is in the queue, for the apply/cancel button. */
    fun setQueueVisible(isInQueue: Boolean) {
        queueStateLiveData.value = QueueState(isInQueue)
    }

    data class QueueState(val isInQueue: Boolean)

    companion object {
        /** The server's operator timestamp from the latest queue fetch. */
        var operatorTimestamp: Long = 0L

        /** Called after each successful queue fetch, before the list is posted. */
        var refreshCallback: (() -> Unit)? = null
    }
}
