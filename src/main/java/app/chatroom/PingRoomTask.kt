/*
 * Runs one ping of a room and, from its result, updates a RoomPingController's counters and timers
 * and schedules the next ping. Each branch first drops the result if the controller's generation
 * or roomId changed while the ping was in flight. On success it clears the consecutive-fail count,
 * pings again after 25 s and records the pong time. If a timeout was flagged, it clears the flag,
 * may rejoin the channel and reports the disconnected time. On failure it backs off, logs and
 * resets the stats, rejoins the room on code 40001, and flags a timeout after 180 s without a
 * pong.
 */
package app.chatroom

import android.os.SystemClock
import app.chatroom.RoomPingController.Companion.DEFAULT_PING_INTERVAL_MS
import app.chatroom.RoomPingController.Companion.FAILED_PING_INTERVAL_MS
import app.chatroom.RoomPingController.Companion.PING_TIME_OUT_THRESHOLD
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.NetworkError
import app.chatroom.roomcall.RoomRepository
import roomstate.RoomState
import ui.ChatLogHelper

internal suspend fun pingRoomTask(
    pingRoomId: String,
    controller: RoomPingController,
    generation: Int,
) {
    // The mic-enabled flag is read as false when unset and is passed to the ping request.
    val isMosterAccount = RoomState.dataSource.rtcManager.micEnabledData.value ?: false
    val result = RoomRepository.ping(pingRoomId, isMosterAccount)
    if (result is ApiSuccess) {
        // Check if this callback is still valid
        if (generation != controller.generation.get() || pingRoomId != controller.roomId) return

        // Reset counters & increment success count
        controller.successCount++
        controller.continueFailCount = 0L
        // schedulePing removes any pending ping first, so only this one stays queued.
        controller.schedulePing(DEFAULT_PING_INTERVAL_MS)
        controller.lastPongTime = SystemClock.elapsedRealtime()

        // Reset errors if timed-out status
        if (controller.timedOut) {
            controller.timedOut = false
            controller.roomHolder?.takeIf { ChatLogHelper.providerImpl.isPingChannelEnabled() }?.let { holder ->
                LogUtil.info("ChatRoomBase", "[EnterRoomControllerImpl] onPingReconnected, do rejoin channel")

                // Begin rejoin channel
                val room = holder.target as EnterRoomControllerImpl
                room.scope.launch { room.rejoinChannel(pingRoomId) }
            }

            controller.reportDisconnectedDuration()
        }
    } else {
        // Check if this callback is still valid
        if (generation != controller.generation.get() || pingRoomId != controller.roomId) return

        // Increment errored ping room count, then calculate next ping room interval
        controller.failCount++
        controller.continueFailCount++
        val nextPingInterval = (FAILED_PING_INTERVAL_MS * controller.continueFailCount).coerceAtMost(
            DEFAULT_PING_INTERVAL_MS,
        )
        // Backoff grows 5 s per consecutive failure, capped at 25 s: 1 gives 5000, 3 gives 15000,
        // and 6 gives 30000, which is cut to 25000.
        controller.schedulePing(nextPingInterval)
        val total = controller.totalCount
        // Fraction of counted pings that succeeded.
        val successRate = if (total == 0L) 0.0 else controller.successCount.toDouble() / total
        val successCount = controller.successCount
        val failedCount = controller.failCount
        val continueFailCount = controller.continueFailCount
        LogUtil.logError(
            "ChatRoomBase",
            "[PingRoom] ping room fail: $result, nextInterval:$nextPingInterval, total:" +
                "$total, success:$successCount, failed:$failedCount, successRate:" +
                "$successRate, continueFailCount:$continueFailCount",
        )
        // The stats are cleared after each failure log, so every log covers only pings since the
        // previous failure.
        controller.totalCount = 0L
        controller.successCount = 0L
        controller.failCount = 0L
        // Error code 40001: rejoin the room
        if (result.code() == 40001) {
            // The rejoin starts with no delay.
            controller.roomHolder?.let { holder ->
                (holder.target as EnterRoomControllerImpl).rejoinRoom(
                    roomId = pingRoomId,
                    source = "ping",
                    delayMillis = 0L,
                    null,
                )
            }
        }
        // Only a NetworkError counts toward the timeout, and timedOut keeps it from firing again
        // until a success clears it.
        if (result is NetworkError && !controller.timedOut && (SystemClock.elapsedRealtime() - controller.lastPongTime) >= PING_TIME_OUT_THRESHOLD) {
            LogUtil.info("ChatRoomBase", "[PingRoom] notify ping room has time out")
            controller.timedOut = true
            // The success branch later uses this start time to report how long the room was cut
            // off.
            controller.disconnectTime = SystemClock.elapsedRealtime()
            // The channel is left only when a room holder exists and the ping channel is enabled.
            controller.roomHolder?.takeIf { ChatLogHelper.providerImpl.isPingChannelEnabled() }?.let { holder ->
                LogUtil.info("ChatRoomBase", "[EnterRoomControllerImpl] onPingTimeOut, do leave channel")

                // Begin shutting down channel
                val room = holder.target as EnterRoomControllerImpl
                room.scope.launch { room.leaveChannel(pingRoomId) }
            }
        }
    }
}
