/*
 * Tracks the user's chat-room session: joins start in `joinRoom` once the media engine is ready,
 * leaves start in `leaveRoom` and do their teardown in `handleLeaveRoom`, and delayed rejoins
 * start in `rejoinRoom`. Several pieces of state are shared by these paths: `roomState`, the ping
 * state in `roomTimerState`, the pending `joinJob`, `leavingRoomId` and the listener registries.
 * `leaveMutex` serializes leave teardown, while `joinMutex` serializes waits for the media channel
 * to close. Coroutines run in `scope` on the main thread, and `loginProvider` must be set before
 * `roomNotifyHandler` is first read.
 */
package app.chatroom

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import app.action.SwitchAction
import analytics.Analytics
import app.chatroom.roomcall.RoomRepository
import app.im.StartupTask
import app.keyboard.KeyboardUtils
import app.listener.ListenerRegistry
import app.log.LogUtil
import app.login.LocalUserRepository
import app.moment.topic.SingletonProvider
import app.net.error.ApiSuccess
import app.net.error.ApiResult
import app.prop.recycler.ActionInvoker
import app.room.RoomState
import roomstate.RoomState as RoomConfigs
import app.rtc.ChatRoomMediaController
import app.threading.HandlerThreads
import chatroom.message.ChatRoomMessageCenter
import com.bumptech.glide.load.engine.i_2
import com.telvilia.chatroom.manager.controller.enter.EnterRoomController
import com.telvilia.chatroom.manager.controller.enter.EnterRoomEventListener
import com.telvilia.chatroom.manager.controller.enter.EnterRoomJoinAnalyticsListener
import com.telvilia.chatroom.manager.controller.enter.RejoinRoomListener
import com.telvilia.utils.component.EventListenerOwner
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Implements the room enter and leave contract on top of a media controller; every channel check
 * and leave wait below goes through `mediaSdkController`.
 */
class EnterRoomControllerImpl(
    internal val mediaSdkController: ChatRoomMediaController,
) : EnterRoomController, EventListenerOwner<EnterRoomEventListener> {

    /**
     * Shared across instances; `handleLeaveRoom` invokes it after a long stay by a higher-level
     * user, and does nothing while it is null.
     */
    companion object {
        var singletonProvider: SingletonProvider? = null
    }

    /** Set by the application before the first join; the notify handler reads the user from it. */
    var loginProvider: LocalUserRepository? = null
    /**
     * Wall-clock start of the current stay; `handleLeaveRoom` treats 0 and -1 as "no recorded
     * join", logs no duration for them, and always resets it to 0.
     */
    internal var joinTimeMillis : Long = 0;

    /**
     * Compared against a 30-minute threshold in `handleLeaveRoom`, where 0 means unset; every
     * leave that is not skipped resets it to 0.
     */
    internal var idleSinceMillis = 0L
    /** Set once the multi-user game of the current room has been initialised. */
    var hasJoinedGame = false

    /** Whether the sojourner condition compares the room's country with the user's. */
    var isShouldCompareCountry = true

    @JvmField internal var pendingTimeMillis = 0L
    /**
     * Pending delayed rejoin; `rejoinRoom` cancels the previous one before launching, and
     * `handleLeaveRoom` cancels it, so these paths keep at most one pending.
     */
    private var joinJob: Job? = null

    // Room currently being left; rejoin attempts for it are skipped.
    @JvmField @Volatile internal var leavingRoomId: String? = null

    /**
     * Incremented once for each leave whose room matched the current room.
     */
    @Volatile internal var leaveSeq = 0L
    /**
     * Removed from the IO handler on every non-skipped leave, so it cannot fire after the room is
     * gone.
     */
    internal var idleCheckTask: StartupTask? = null
    /**
     * Single state object for the joined room; the getters below and `roomStateLiveData` all
     * expose this same instance.
     */
    @JvmField val roomState: RoomState = RoomState()

    /** The joined room's state, as the room's bottom bar reads it. */
    val session: RoomState
        get() = roomState
    /** The message filter of the room's message list, kept while the app runs. */
    val msgTypeSetting = MsgTypeSetting()
    /**
     * Untyped room LiveData, posted to by code outside this class.
     */
    internal val roomLiveData = MutableLiveData<Any>()
    internal val roomStateLiveData = roomState.liveData
    /** Whether the room's seat area is collapsed; toggled from the room controls. */
    val collapseState = app.room.SeatCollapseState()
    /** Whether enter rows of new users show the new-user tag (a remote setting). */
    val isNewUserTagEnabled: Boolean
        get() = app.config2.AppConfigHolder.isNewUserTagEnabled()

    /** The room's user count from a member-change notice; applied only while [roomId] is the current room. */
    fun updateUsersCount(roomId: String, usersCount: Long) {
        // Notices for any other room are dropped, so a late notice from a room already left cannot
        // overwrite the current room's count.
        if (roomState.roomId != roomId) return
        val info = roomState.roomInfo ?: return
        // The room info object is changed in place and then reposted; `postValue` allows this to
        // be called off the main thread.
        info.usersCount = usersCount
        roomState.roomInfoLiveData.postValue(info)
        roomState.refresh()
    }

    /** Admin rights given to or taken from the user by an admin notice; applied only in the current room. */
    fun updateRoomAdmin(roomId: String, isAdmin: Boolean, isSuperAdmin: Boolean) {
        // Same room check as `updateUsersCount`, so a late admin notice from a previous room is
        // ignored.
        if (roomState.roomId != roomId) return
        roomState.isRoomAdmin = isAdmin
        roomState.isSuperAdmin = isSuperAdmin
        roomState.adminLiveData.postValue(isAdmin)
        roomState.refresh()
    }
    /**
     * Lazy holders build their value on first `.value` access; the getters and leave code below
     * cast those values to listener types.
     */
    private val lazyEventSource = lazy(SwitchAction(23, this))
    internal val lazyGiftState = lazy(ActionInvoker(26))
    internal val lazyCpState = lazy(ActionInvoker(27))
    /**
     * Listeners told of leaves through `onEnterRoomFailed`.
     */
    @JvmField internal val enterListeners = ListenerRegistry<EnterRoomEventListener>()
    /**
     * Receives every join result reported through `notifyJoinAnalytics`.
     */
    internal val joinAnalyticsListeners = ListenerRegistry<EnterRoomJoinAnalyticsListener>()
    /**
     * Typed as `Any`, but only filled with `RejoinRoomListener` instances by the add and remove
     * methods below.
     */
    @JvmField internal val roomListeners = ListenerRegistry<Any>()
    /** Handles the room's IM notifications for roomState; built on first use, after loginProvider is set. */
    val roomNotifyHandler: RoomNotifyMsgListener by lazy { RoomNotifyHandler(roomState, loginProvider!!) }
    internal val isDestroyed = AtomicBoolean(false)
    internal val callMutex = Mutex()
    /**
     * Held for the whole of `handleLeaveRoom`, so two leaves never interleave their teardown of
     * shared state.
     */
    private val leaveMutex = Mutex()
    /**
     * Held while waiting for the media channel to close, so `waitUntilLeft` and
     * `checkRoomLeftTimeout` never issue overlapping leave calls.
     */
    internal val joinMutex = Mutex()
    /**
     * Ping and connection-quality state of the joined room; it is reset in `handleLeaveRoom` when
     * its `roomId` matches the room being left.
     */
    internal val roomTimerState: RoomPingController = RoomPingController()
    private val lazyHelper = lazy(ActionInvoker(28))
    /** Handles the room-disabled pushes; its callback names the controller they act on. */
    val roomPushDispatcher: RoomDisabledListener
        get() = lazyCpState.value as RoomDisabledListener

    /** Leaves the room when the user is kicked; its callback names the controller to leave. */
    val exitHelper: SelfKickedListener
        get() = lazyHelper.value as SelfKickedListener
    internal val lazyRoomStats = lazy(ActionInvoker(29))
    /**
     * `SupervisorJob` keeps one failed child from cancelling the others; `Main.immediate` starts a
     * launch at once when already on the main thread.
     */
    @JvmField internal val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Used when the server join succeeded but the media side could not be cleared. It asks the
     * server to leave, reports a failed join with stage `rtc_leave_stuck`, then hands the original
     * success result to `callback`. The server leave result is only logged, so the callback runs
     * either way.
     */
    internal suspend fun abortJoinAfterApiSuccess(
        roomId: String,
        resultHolder: ApiSuccess<*>,
        isInit: Boolean,
        callback: suspend (ApiSuccess<*>) -> Unit,
    ) {
        LogUtil.warn("ChatRoomBase", "[EnterRoomControllerImpl] abortJoinAfterApiSuccess roomId:$roomId, channelId:${mediaSdkController.currentChannelId}")
        RoomRepository.leaveRoom(roomId).let {
            if (it is ApiSuccess) {
                LogUtil.debug("ChatRoomBase", "[EnterRoomControllerImpl] abortJoinAfterApiSuccess server leave success.")
            } else {
                LogUtil.warn("ChatRoomBase", "[EnterRoomControllerImpl] abortJoinAfterApiSuccess server leave failed.")
            }
        }
        notifyJoinAnalytics(
            roomId,
            JoinResultCode.Fail,
            "rtc_leave_stuck",
            null,
            mediaSdkController.currentChannelId,
            isInit,
        )
        // The callback is switched to the main thread because this suspend function may be called
        // from another dispatcher.
        withContext(Dispatchers.Main) {
            callback(resultHolder)
        }
    }

    /**
     * Returns true at once when no channel is open or the open channel is already `roomId`.
     * Otherwise it mutes remote audio and tries to leave up to twice, with a 5 s timeout each
     * time. It returns false only if both tries fail and a channel is still open. Example: channel
     * "A" and `roomId` "B", both tries time out, channel still "A", so the result is false.
     */
    internal suspend fun waitUntilLeft(roomId: String): Boolean {
        val channelId = mediaSdkController.currentChannelId
        if (channelId == null) return true
        if (channelId == roomId) return true
        return joinMutex.withLock {
            val currentChannelId = mediaSdkController.currentChannelId
            // Rechecked under the lock because another coroutine may have left or switched the
            // channel while this one waited.
            if (currentChannelId == null || currentChannelId == roomId) {
                true
            } else {
                mediaSdkController.muteAllRemoteAudio()
                val firstAttempt = mediaSdkController.leaveChannelAwait(5000L, true)
                if (firstAttempt) {
                    true
                } else {
                    mediaSdkController.muteAllRemoteAudio()
                    val secondAttempt = mediaSdkController.leaveChannelAwait(5000L, true)
                    if (!secondAttempt && mediaSdkController.currentChannelId != null) {
                        false
                    } else {
                        true
                    }
                }
            }
        }
    }

    /**
     * The quit time and code are stored in `RoomRefreshRecord` before launching, so they are
     * already set even if the task runs later.
     */
    override fun leaveRoom(
        leaveType: Int,
        leaveTimeMillis: Long,
        roomId: String,
    ) {
        roomrefresh.RoomRefreshRecord.lastQuitTime = android.os.SystemClock.elapsedRealtime()
        roomrefresh.RoomRefreshRecord.quitCode = leaveType
        scope.launch {
            with(LeaveRoomRequestTask(leaveType, leaveTimeMillis, roomId, this@EnterRoomControllerImpl)) { run() }
        }
    }

    override fun addEventListener(listener: EnterRoomEventListener) {
        enterListeners.addListener(listener)
    }

    /**
     * Tears down the session for `roomId` under `leaveMutex`. It returns whether a media channel
     * was open at the time, which `leaveRoomIfNeeded` uses to decide whether to wait for the
     * channel to close.
     */
    suspend fun handleLeaveRoom(
        roomId: String,
        leaveType: Int,
        leaveTimeMillis: Long,
    ): Boolean {
        return leaveMutex.withLock {
            val oldRoomId = roomState.roomId
            LogUtil.debug(
                "ChatRoomBase",
                "[EnterRoomControllerImpl]handleLeaveRoom. curRoomId:$oldRoomId, leaveRoomId:$roomId, isSame: ${oldRoomId == roomId}, leaveType: $leaveType"
            )
            // The ping loop is stopped only when it belongs to the room being left; its runnable,
            // callback and counters are cleared so a later room starts from zero.
            if (roomTimerState.roomId.equals(roomId)) {
                val handler = roomTimerState.handler
                handler?.removeCallbacks(roomTimerState.pingRunnable)
                roomTimerState.generation.incrementAndGet()
                val pingCallback = roomTimerState.pingCallback
                pingCallback?.cancel()
                roomTimerState.pingCallback = null
                roomTimerState.reportDisconnectedDuration()
                roomTimerState.roomId = null
                roomTimerState.totalCount = 0L
                roomTimerState.successCount = 0L
                roomTimerState.failCount = 0L
                roomTimerState.continueFailCount = 0L
                roomTimerState.timedOut = false
                roomTimerState.disconnectTime = 0L
                roomTimerState.lastPongTime = 0L
            }
            joinJob?.cancel()
            joinJob = null
            // Buckets the stay by duration. Example: 7 minutes is 420000 ms, which is above 300000
            // and not above 900000, so the event is logged with type "2". Stays of one minute or
            // less log nothing.
            if (joinTimeMillis != 0L && joinTimeMillis != -1L) {
                val durationMillis = System.currentTimeMillis() - joinTimeMillis
                when {
                    durationMillis > 15 * 60 * 1000L -> Analytics.logEvent("r_reception_in_reception_room_time", "type", "3")
                    durationMillis > 5 * 60 * 1000L -> Analytics.logEvent("r_reception_in_reception_room_time", "type", "2")
                    durationMillis > 60 * 1000L -> Analytics.logEvent("r_reception_in_reception_room_time", "type", "1")
                }
                joinTimeMillis = 0
            } else {
                joinTimeMillis = 0
            }
            // Null when leaving a room other than the current one, and that null is what the
            // listeners receive.
            val previousActive = if (roomState.roomId == roomId) roomState.active else null
            val wasInRoom = mediaSdkController.currentChannelId != null
            val roomMatches = roomState.roomId == roomId
            when {
                // Neither the current room nor an open channel, so there is nothing to tear down
                // and the method returns false.
                !roomMatches && !wasInRoom -> {
                    LogUtil.debug("ChatRoomBase", "[EnterRoomControllerImpl] leaveRoom skipped, already left roomId:$roomId")
                    wasInRoom
                }
                else -> {
                    if (wasInRoom) {
                        mediaSdkController.muteAllRemoteAudio()
                    }
                    if (roomMatches) {
                        // Set during teardown so that `rejoinRoom` skips this room; it is cleared
                        // again further down once teardown ends.
                        leavingRoomId = roomId
                    }
                    if (roomMatches) {
                        leaveSeq++
                        RoomConfigs.configHolder.reset()
                        // The leave time and user count (-1 when unknown) are recorded in
                        // `KeyboardUtils` only if the room was active.
                        if (previousActive == true) {
                            val usersCount = roomState.roomInfo?.usersCount?.toInt() ?: -1
                            KeyboardUtils.lastRealtime = SystemClock.elapsedRealtime()
                            KeyboardUtils.lastUsersCount = usersCount
                        }
                        // Reading `.value` builds these objects if they were never used, so the
                        // casts run even when nothing was registered.
                        val roomStatsVm = lazyRoomStats.value as RoomMemberEventListener
                        val messageNotifyController = ChatRoomMessageCenter.registry
                        messageNotifyController.removeTypeNotifyListener(19, roomStatsVm)
                        messageNotifyController.removeTypeNotifyListener(20, roomStatsVm)
                        val giftStateVm = lazyGiftState.value as GiftNotifyListener
                        messageNotifyController.removeTypeNotifyListener(10, giftStateVm)
                        val cpStateVm = lazyCpState.value as RoomDisabledListener
                        messageNotifyController.removeTypeNotifyListener(26, cpStateVm)
                        // The level-up listener is taken and cleared under its lock, so it is
                        // removed from the notify controller at most once.
                        synchronized(RoomUserLevelUpListener.helper) {
                            RoomUserLevelUpListener.instance?.let {
                                messageNotifyController.removeTypeNotifyListener(53, it)
                            }
                            RoomUserLevelUpListener.instance = null
                        }
                        // Room info and the active flag are reset last, after the values above
                        // have been read from them.
                        roomState.resetRoomInfo()
                        roomState.resetActive()
                    }
                    if (leavingRoomId == roomId) {
                        leavingRoomId = null
                    }
                    // Every enter listener is notified on each non-skipped leave, including normal
                    // leaves, with the leave type and time passed through.
                    enterListeners.listeners.forEach { listener ->
                        listener.onEnterRoomFailed(roomId, previousActive, leaveType, leaveTimeMillis)
                    }
                    // Stays longer than 30 minutes by higher-level users trigger the provider.
                    if (idleSinceMillis != 0L && System.currentTimeMillis() - idleSinceMillis > 30 * 60 * 1000L) {
                        val currentUser = LocalUserRepository.currentUser
                        if (currentUser != null) {
                            // Example: idle for 31 minutes with level 30, or with wealth level 22,
                            // so the provider is invoked; level 24 with wealth level 19 is not
                            // enough.
                            if (currentUser.level >= 25 || currentUser.wealthLevel >= 20) {
                                singletonProvider?.invoke()
                            }
                        }
                    }
                    idleSinceMillis = 0L
                    idleCheckTask?.let { task ->
                        HandlerThreads.getIoHandler().removeCallbacks(task)
                    }
                    wasInRoom
                }
            }
        }
    }

    /**
     * Waits for the channel to close only when `handleLeaveRoom` reported that one was open.
     */
    internal suspend fun leaveRoomIfNeeded(
        roomId: String,
        leaveType: Int,
        leaveTimeMillis: Long,
    ) {
        if (handleLeaveRoom(roomId, leaveType, leaveTimeMillis)) {
            checkRoomLeftTimeout()
        }
    }

    /**
     * Makes a single leave attempt of up to 10 s under `joinMutex` and returns whether it
     * succeeded.
     */
    suspend fun checkRoomLeftTimeout(): Boolean {
        return joinMutex.withLock {
            mediaSdkController.leaveChannelAwait(10000L, true)
        }
    }

    /** True while the current room is in seat mode (seatModeType 2, the queue mode). */
    val isSeatModeOn: Boolean
        get() = roomState.roomInfo?.roomConfig?.seatModeType == 2

    /**
     * `active` is nullable, so a null value counts as inactive.
     */
    fun isRoomActive(): Boolean {
        return roomState.active == true
    }

    /**
     * Fans one join result out to every analytics listener in registration order of the registry.
     */
    internal fun notifyJoinAnalytics(
        roomId: String,
        status: JoinResultCode,
        stage: String,
        reason: String?,
        channelId: String?,
        isInit: Boolean,
    ) {
        joinAnalyticsListeners.listeners.forEach { listener ->
            listener.onJoinAnalytics(roomId, status, stage, reason, channelId, isInit)
        }
    }

    override fun removeEventListener(listener: EnterRoomEventListener) {
        enterListeners.removeListener(listener)
    }

    fun addRejoinRoomListener(listener: RejoinRoomListener) {
        roomListeners.addListener(listener)
    }

    fun removeRejoinRoomListener(listener: RejoinRoomListener) {
        roomListeners.removeListener(listener)
    }

    /**
     * Joins [roomId] once the media engine is ready, as a fresh join (a rejoin goes through
     * [rejoinRoom]); [callback] gets the [JoinResultCode] and, when there is one, the server result.
     */
    fun joinRoom(
        roomId: String,
        source: String?,
        password: String?,
        role: Int?,
        extra: String?,
        type: Int?,
        callback: (JoinResultCode, ApiResult<*>?) -> Any?,
    ) {
        mediaSdkController.whenInitialized {
            LaunchRoomCoroutineAction(this, false, roomId, callback, source, password, role, extra, type).invoke()
        }
    }

    /**
     * Ignored when `roomId` is being left or is not the current room. The stored password token is
     * passed on, so a protected room can be rejoined without asking for the password again. Any
     * earlier pending rejoin is cancelled first, so only the latest one runs, after `delayMillis`.
     */
    fun rejoinRoom(
        roomId: String,
        source: String,
        delayMillis: Long,
        listener: RoomStateCallback?,
    ) {
        if (roomId == leavingRoomId) {
            LogUtil.info("ChatRoomBase", "[EnterRoomControllerImpl] $source rejoin skipped, leaving roomId:$roomId")
            return
        }
        if (roomId != roomState.roomId) {
            return
        }
        val passwordToken = roomState.roomInfo?.roomConfig?.passwordToken
        LogUtil.info("ChatRoomBase", "[EnterRoomControllerImpl] $source rejoin room, has passwordToken:${!passwordToken.isNullOrEmpty()}")
        joinJob?.cancel()
        joinJob = scope.launch {
            DelayedRejoinTask(delayMillis, roomId, this@EnterRoomControllerImpl, passwordToken, source, listener).run()
        }
    }
}
