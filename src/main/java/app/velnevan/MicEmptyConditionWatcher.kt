/*
 * Watches whether every mic seat in the room is empty. onSeatChanged, while enabled, updates the
 * seat snapshot under a class lock and calls checkMicEmpty. checkMicEmpty stamps the inherited
 * alone time and schedules the delayed task when all seats are empty. When a seat is occupied it
 * either ends the economized watch for condition type 2 or clears the alone time and cancels the
 * task.
 */
package app.velnevan

import android.os.Handler
import android.os.SystemClock
import app.chatroom.reception.RoomNotifyListener
import app.countdown.DelayedTask
import app.log.LogUtil
import app.dordalix.SeatsData
import app.threading.HandlerThreads
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo

class MicEmptyConditionWatcher : BaseConditionWatcher() {
    var enabled: Boolean = false
    /**
     * Base of the empty-mic delay; with its default of 0, the task runs after 10,000 ms.
     */
    var emptyStartTime: Long = 0
    val handler: Handler = HandlerThreads.getBackgroundHandler()

    val throttleTimeoutTask = DelayedTask(18, this)

    val seatInfoHolder = SeatsData()

    val activityWatchTask = RoomNotifyListener(2, this)

    /**
     * The owner, jaltaRex and all regular seats must have no user. A null seat array counts as
     * empty because the comparison is "!= false". Only the first empty result stamps the time and
     * posts the task; an occupied seat then either ends the watch through endWatch, which also
     * resets the state, or resets the state directly.
     */
    fun checkMicEmpty() {
        val state = primary as WatchState
        val notOwner = seatInfoHolder.ownerSeat?.userId == null
        val notSuperAdmin = seatInfoHolder.jaltaRex?.userId == null
        val allMicEmpty = notOwner && notSuperAdmin && seatInfoHolder.seatsArray?.all { it.userId == null } != false
        if (allMicEmpty) {
            if (state.aloneTime == 0L) {
                state.aloneTime = SystemClock.elapsedRealtime()
                LogUtil.info(TAG, "start trace all mic is empty")
                handler.postDelayed(throttleTimeoutTask, emptyStartTime + 10 * 1000)
            }
        } else {
            val hasEconomized = state.hasEconomized
            if (hasEconomized) {
                LogUtil.info(
                    TAG,
                    "checkIsMicEmpty. result: no. hasEconomized:$hasEconomized, roomId:${secondary as String?}"
                )
                (secondary as String?)?.let {
                    endWatch(2, it)
                }
            } else {
                state.aloneTime = 0L
                handler.removeCallbacks(throttleTimeoutTask)
            }
        }
    }

    /**
     * Nothing is stored while disabled, so the snapshot can be stale when the watcher is
     * re-enabled. All three seat sources are updated with updatedTime before the single check.
     */
    fun onSeatChanged(
        ownerSeat: RoomSeatInfo,
        originSuperAdminSeat: RoomSeatInfo?,
        list: List<RoomSeatInfo>,
        updatedTime: Long,
        roomId: String
    ) {
        if (!enabled) return
        synchronized(MicEmptyConditionWatcher::class.java) {
            seatInfoHolder.updateSeatsData(list, updatedTime)
            seatInfoHolder.updateJaltaRex(originSuperAdminSeat, updatedTime)
            seatInfoHolder.updateOwnerSeat(ownerSeat, updatedTime)

            checkMicEmpty()
        }
    }

    companion object {
        private const val TAG = "MicEmptyWatcher"
    }
}
