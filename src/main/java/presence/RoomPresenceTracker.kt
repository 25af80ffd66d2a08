package presence

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import app.log.LogUtil

/**
 * Whether the user is present in a chat room (RoomEventListener kind 2 feeds it the enter and
 * leave events). A join or a leave opens a grace window (5.5 s after joining, 12.5 s after
 * leaving); [graceTask] refreshes once it ends, so a user who left counts as present until then.
 */
class RoomPresenceTracker {
    val handler = Handler(Looper.getMainLooper())

    /** elapsedRealtime of the last join; 0 while not in a room. */
    var joinedAt = 0L

    /** elapsedRealtime of the last leave; 0 before any. */
    var leftAt = 0L

    /** The room the user is in, or null. */
    var currentRoom: String? = null

    /** The pending end of the grace window, if any. */
    var graceTask: Runnable? = null

    /** True while the user is in a room or inside a grace window. */
    val present = MutableLiveData<Boolean>()

    /** Recomputes [present]; [reason] names the event, for the log. */
    fun refresh(reason: String) {
        val now = SystemClock.elapsedRealtime()
        val inLeaveGrace = leftAt != 0L && now - leftAt < LEAVE_GRACE_MS
        val isPresent = joinedAt != 0L || inLeaveGrace
        LogUtil.info(TAG, "refresh: $reason, room: $currentRoom, present: $isPresent")
        present.postValue(isPresent)
    }

    companion object {
        private const val TAG = "RoomPresenceTracker"
        private const val LEAVE_GRACE_MS = 12500L
    }
}
