package app.velnevan

import android.os.Handler
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import app.countdown.DelayedTask
import app.event.Event
import app.log.LogUtil
import app.threading.HandlerThreads
import com.tencent.qcloud.tim.uikit.component.video.AppCountdownTimer

class InactiveConditionWatcher : BaseConditionWatcher() {
    var lastRoomId: String? = null

    /** The room left on timeout that a screen may rejoin: [lastRoomId] under the name room screens use. */
    var viewJoinChannel: String?
        get() = lastRoomId
        set(value) { lastRoomId = value }

    val countDownTask = DelayedTask(16, this)

    var timeoutMillis = 2400000L

    val threshold = 80

    val countDownState = MutableLiveData<Int>()

    val countDownStateView: MutableLiveData<Int> = countDownState

    val handler: Handler = HandlerThreads.getBackgroundHandler()

    val inactivityTimer = AppCountdownTimer(this)

    val timeoutEvents = MutableLiveData<Event<*>>()

    val timeoutEventsView: MutableLiveData<Event<*>> = timeoutEvents

    /** The countdown ticks in seconds before the inactivity exit ([countDownState]; 0 when stopped). */
    val inactiveWarning: MutableLiveData<Int>
        get() = countDownState

    /** The room left once the countdown ran out ([timeoutEvents]). */
    val inactiveExit: MutableLiveData<Event<*>>
        get() = timeoutEvents

    /** The room left after the inactivity countdown ran out ([timeoutEvents]); screens offer to rejoin it. */
    val leaveRoomEvent: MutableLiveData<Event<*>>
        get() = timeoutEvents

    /**
     * 是否在倒计时
     */
    var countingDown: Boolean = false

    /**
     * 是否开始观察
     */
    var watching: Boolean = false

    /**
     * After ending, aloneTime is set to now rather than zero, so the inactivity period restarts
     * from this moment.
     */
    override fun endWatch(conditionType: Int, roomId: String) {
        super.endWatch(conditionType, roomId)
        (primary as WatchState).aloneTime = SystemClock.elapsedRealtime()
    }

    override fun onRoomChanged(roomId: String) {
        super.onRoomChanged(roomId)
        // Every room change while watching restarts the one-minute countdown and the inactivity
        // clock.
        if (watching) {
            startCountDown()

            (primary as WatchState).aloneTime = SystemClock.elapsedRealtime()

            // lastRoomId survives only when re-entering the same room.
            if (roomId != lastRoomId) {
                lastRoomId = null
            }
        }
    }

    /**
     * Leaving while watching stops both the pending countdown and the running timer, then posts an
     * empty event to observers.
     */
    override fun onRoomLeft(roomId: String, isKickedOff: Boolean?, reason: Int) {
        val currentRoom = secondary
        super.onRoomLeft(roomId, isKickedOff, reason)
        if (watching && roomId == currentRoom) {
            handler.removeCallbacks(countDownTask)

            cancelCountDown()

            timeoutEvents.postValue(Event(null))

            // For reason 100001 lastRoomId is kept; every other reason clears it.
            if (reason != 100001) {
                lastRoomId = null
            }
        }
    }

    /** The page the watch is on: the current room id ([secondary]). */
    val pageTag: Any?
        get() = secondary

    /** Logs the user's [action] on the inactivity prompt of [pageTag]. */
    fun record(action: Int, pageTag: String) {
        LogUtil.info(TAG, "record action:$action, page:$pageTag")
    }

    /** Watches again from now: the one-minute countdown is re-armed and the inactivity clock restarts. */
    fun startWatch() {
        watching = true
        startCountDown()
        (primary as WatchState).aloneTime = SystemClock.elapsedRealtime()
    }

    fun cancelCountDown() {
        LogUtil.info(TAG, "cancelCountDown")
        inactivityTimer.cancel()
        countingDown = false
        countDownState.postValue(STATE_COUNTING_STOPPED)
    }

    /**
     * Removing first keeps at most one pending task; each call delays it a full 60000 ms (one
     * minute) again.
     */
    fun startCountDown() {
        handler.removeCallbacks(countDownTask)
        handler.postDelayed(countDownTask, 60000L)
    }

    companion object {
        const val STATE_COUNTING_STOPPED = 0
        private const val TAG = "InactiveWatcher"
    }
}
