/*
 * Applies a successful join-room response to the controller. It drops a stale rejoin, waits for
 * any pending join and for the previous room to be left, then, under callMutex, registers notify
 * listeners and copies the response into the room state. After that it rechecks staleness, joins
 * the media channel under joinMutex and reports the status. Finally, it hands off to
 * JoinRoomCoroutine on the main thread and resets the ping timer state. The staleness check
 * appears twice because every await and lock between the two can suspend while a leave advances
 * leaveSeq.
 */
package app.chatroom

import android.os.SystemClock
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ApiResult
import app.chatroom.JoinResultCode as EnterRoomResult
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import app.im.StartupTask
import app.threading.HandlerThreads
import roomstate.RoomState as GlobalRoomState
import chatroom.message.ChatRoomMessageCenter
import com.telvilia.chatroom.repository.room.proto.JoinRoomResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.ui.dispatch3.AnalyticsEvent
import usertier.UserTier

/**
 * The class is itself a suspend (CoroutineScope) -> Unit, so it can be passed wherever such a
 * block is run; every input arrives through the constructor.
 */
class ApplyJoinResultCoroutine(
    private val rejoin: Boolean,
    private val controller: EnterRoomControllerImpl,
    private val sessionId: Long,
    private val roomId: String,
    private val pendingJoin: Deferred<Boolean>?,
    private val joinResultHolder: ApiSuccess<JoinRoomResult>,
    private val block: (EnterRoomResult, ApiResult<*>?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A rejoin is stale once leaveSeq differs from the sessionId captured for it, e.g.
        // sessionId 3 after leaveSeq moved to 4; nothing is applied and block receives a failure.
        if (rejoin && sessionId != controller.leaveSeq) {
            LogUtil.info(
                "ChatRoomBase",
                "[EnterRoomControllerImpl] rejoin aborted in handleJoinRoomSucceed, session stale"
            )
            controller.notifyJoinAnalytics(
                roomId,
                EnterRoomResult.Fail,
                "rejoin_abort",
                null,
                "session_stale",
                rejoin
            )
            // The failure callback runs on the main thread with a null ApiResult.
            withContext(Dispatchers.Main) {
                val coroutine = FailureCallbackCoroutine(block, null)
                (coroutine as suspend CoroutineScope.() -> Unit)()
            }
            return
        }
        // A null pendingJoin means there is nothing to wait for; the awaited Boolean is ignored.
        pendingJoin?.await()
        if (!controller.waitUntilLeft(roomId)) {
            // When the old room is not confirmed left, the API success is abandoned, and whatever
            // ApiResult the abort produces reaches block as Fail.
            controller.abortJoinAfterApiSuccess(roomId, joinResultHolder, rejoin) { block(EnterRoomResult.Fail, it) }
            return
        }
        // Listener registration and the state update happen as one step relative to other holders
        // of callMutex.
        controller.callMutex.withLock {
            val joinSuccess = joinResultHolder.data
            val roomState = controller.roomState
            // Listeners are added per notify type number, and the stats listener serves two types.
            ChatRoomMessageCenter.registry.apply {
                addTypeNotifyListener(19, controller.lazyRoomStats.value as RoomNotifyMsgListener)
                addTypeNotifyListener(20, controller.lazyRoomStats.value as RoomNotifyMsgListener)
                addTypeNotifyListener(10, controller.lazyGiftState.value as RoomNotifyMsgListener)
                addTypeNotifyListener(26, controller.lazyCpState.value as RoomNotifyMsgListener)
                // Locking on helper means the shared level-up listener is created at most once
                // among callers syncing on it, and that one instance is registered.
                synchronized(RoomUserLevelUpListener.helper) {
                    if (RoomUserLevelUpListener.instance == null) {
                        RoomUserLevelUpListener.instance = RoomUserLevelUpListener()
                    }
                    RoomUserLevelUpListener.instance?.let {
                        addTypeNotifyListener(53, it)
                    }
                }
            }
            // A room change resets the state and restarts the timer from elapsedRealtime with the
            // response's user count; applying to the same room keeps the running timer.
            if (roomState.roomId != roomId) {
                roomState.reset()
                roomState.roomId = roomId
                roomState.timer.startTime = SystemClock.elapsedRealtime()
                roomState.timer.usersCount = joinSuccess.roomInfo.usersCount
            }
            roomState.roomInfo = joinSuccess.roomInfo
            roomState.active = true
            // postValue is used because this may run off the main thread, so observers receive the
            // value later.
            roomState.roomInfoLiveData.postValue(joinSuccess.roomInfo)
            roomState.refresh()
            val roomOwnerId = joinSuccess.roomInfo.roomOwnerId
            val loginUserId = GlobalRoomState.loginUserId
            // With no logged-in user id, the user is never treated as owner.
            val isRoomOwner = loginUserId?.let { roomOwnerId == it } ?: false
            val currentRoomState = controller.roomState
            if (currentRoomState.roomId == roomId) {
                currentRoomState.isRoomOwner = isRoomOwner
                roomState.refresh()
            }
            roomState.broadcastToken = joinSuccess.broadcastToken
            roomState.broadcastUid = joinSuccess.broadcastUid
            val roomUser = joinSuccess.roomUser
            // User-specific fields change only when the response carries roomUser; otherwise they
            // keep their earlier values.
            if (roomUser != null) {
                roomState.isRoomAdmin = roomUser.admin
                // This code only ever sets adminRole and adminLiveData to true, never back to
                // false.
                if (roomState.isRoomAdmin) {
                    roomState.adminRole = true
                    roomState.adminLiveData.postValue(true)
                }
                roomState.refresh()
                roomState.partyConsole = roomUser.superAdmin
                roomState.refresh()
                roomState.setRoomMember(roomId, roomUser.member)
                roomState.newUser = roomUser.newUser
                roomState.userIsAnchor = roomUser.userIsAnchor
                roomState.userMark = roomUser.mark
            }
            controller.roomLiveData.postValue(roomState)
        }
        // For a user whose mark matches the BlackUser tier, a StartupTask is posted to the IO
        // handler after 10000 ms and kept in idleCheckTask.
        if (UserTier.BlackUser.matches(controller.roomState.userMark)) {
            controller.idleCheckTask = StartupTask(26).also {
                HandlerThreads.getIoHandler().postDelayed(it, 10000L)
            }
        }
        // This second check uses FailureDispatchCoroutine, unlike the first.
        if (rejoin && sessionId != controller.leaveSeq) {
            LogUtil.info(
                "ChatRoomBase",
                "[EnterRoomControllerImpl] rejoin aborted before joinChannel, session stale"
            )
            controller.notifyJoinAnalytics(
                roomId,
                EnterRoomResult.Fail,
                "rejoin_abort",
                null,
                "session_stale",
                rejoin
            )
            withContext(Dispatchers.Main) {
                val coroutine = FailureDispatchCoroutine(block, null)
                (coroutine as suspend CoroutineScope.() -> Unit)()
            }
            return
        }
        // Shares joinMutex with RejoinChannelCoroutine and WaitForChannelCoroutine, so channel
        // joins and leaves never overlap; the room id is read from state, not the constructor.
        val status = controller.joinMutex.withLock {
            val joinSuccess = joinResultHolder.data
            controller.mediaSdkController.joinRoomChannel(
                joinSuccess.token,
                controller.roomState.roomId,
                joinSuccess.broadcastToken,
                joinSuccess.broadcastUid
            )
        }
        // Every join analytics listener sees the raw status before it is interpreted below.
        for (listener in controller.joinAnalyticsListeners.listeners) {
            listener.onJoinStatus(status, roomId, rejoin)
        }
        // -5 is ignored and 0 is success; any other value is reported as tech_report_error with
        // the status as msg.
        when (status) {
            -5 -> Unit
            0 -> {
                // The mic is muted only on a fresh join, and for sysRoomType 1 setMicSelf(false)
                // follows.
                if (!rejoin) {
                    controller.mediaSdkController.muteMicSelf()
                    if (joinResultHolder.data.roomInfo.sysRoomType == 1) {
                        controller.mediaSdkController.setMicSelf(false)
                    }
                }
            }
            else -> {
                AnalyticsEvent("tech_report_error", 7).apply {
                    putString("name", "joinChannel")
                    putString("msg", status.toString())
                    report()
                }
            }
        }
        // JoinRoomCoroutine runs on the main thread whatever the channel status was.
        withContext(Dispatchers.Main) {
            val coroutine = JoinRoomCoroutine(controller, roomId, rejoin, block, joinResultHolder, null)
            (coroutine as suspend CoroutineScope.() -> Unit)()
        }
        // Restart the ping timer for the joined room
        val ptState = controller.roomTimerState
        // The old ping scope is cancelled before a new one is made, so one scope serves the room;
        // SupervisorJob keeps one failed child from cancelling the rest.
        ptState.generation.incrementAndGet()
        ptState.pingCallback?.let { jobCoroutineScope ->
            jobCoroutineScope.cancel(null)
        }
        ptState.pingCallback = null
        ptState.roomId = roomId
        ptState.pingCallback = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        ptState.schedulePing(25000L)
        // Runs before disconnectTime and the counters are zeroed below.
        ptState.reportDisconnectedDuration()
        ptState.totalCount = 0L
        ptState.successCount = 0L
        ptState.failCount = 0L
        ptState.continueFailCount = 0L
        ptState.lastPongTime = 0L
        ptState.timedOut = false
        ptState.disconnectTime = 0L
    }
}
