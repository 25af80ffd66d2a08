package app.chatroom

import android.os.Handler
import android.os.SystemClock
import app.game.callbacks.GenericCallbackHolder
import app.countdown.DelayedTask
import app.threading.HandlerThreads
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds ping scheduling and counters for one room. The generation lets in-flight ping results
 * detect that they belong to an older session.
 */
class RoomPingController {

    companion object {

        /**
         * Base backoff step, multiplied by the consecutive failure count.
         */
        const val FAILED_PING_INTERVAL_MS = 5 * 1000L

        const val DEFAULT_PING_INTERVAL_MS = 25 * 1000L
        /**
         * Network errors must persist this long past the last pong before the channel is left.
         */
        const val PING_TIME_OUT_THRESHOLD = 180 * 1000L
    }

    var roomId: String? = null
    var handler: Handler? = null
    var totalCount = 0L
    var successCount = 0L
    var failCount = 0L
    var continueFailCount = 0L
    var lastPongTime = 0L
    var timedOut = false
    var disconnectTime = 0L
    /** How long the room timer runs; each ping of a password-locked room extends it by one ping interval. */
    var timeout = 0L
    var pingCallback: kotlinx.coroutines.CoroutineScope? = null
    val generation = AtomicInteger(0)
    var roomHolder: GenericCallbackHolder? = null

    // Posted on the background handler for each scheduled ping
    val pingRunnable = DelayedTask(12, this)

    /**
     * Schedule next room ping.
     *
     * @param delayMs Milliseconds to delay sending the next ping.
     **/
    fun schedulePing(delayMs: Long) {
        if (handler == null) {
            // Created lazily, and ping tasks always run on the shared background thread.
            handler = Handler(HandlerThreads.getBackgroundThread().looper)
        }
        handler?.removeCallbacks(pingRunnable)
        handler?.postDelayed(pingRunnable, delayMs)
    }

    /** Pings [pingRoomId] once and schedules the next ping (see pingRoomTask); [generation] drops stale results. */
    suspend fun pingRoom(pingRoomId: String, generation: Int) {
        pingRoomTask(pingRoomId, this, generation)
    }

    /**
     * Reports the disconnected duration event, resetting the start disconnect
     * tracker to 0 (for next time use).
     **/
    fun reportDisconnectedDuration() {
        // Zero means no timeout is outstanding, so repeated calls report only once.
        if (disconnectTime != 0L) {
            val disconnectedDuration = SystemClock.elapsedRealtime() - disconnectTime
            roomId?.let { id ->
                val event = androidx.privacysandbox.ads.adservices.java.internal.a_2.h("room_disconnected_time", "id", id)
                event.putLong(disconnectedDuration, "time")
                event.report()
            }

            // Reset to 0, for next disconnected duration
            disconnectTime = 0L
        }
    }
}
