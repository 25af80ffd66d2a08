/*
 * Drives the chat room's audio channel on top of a ChatRoomSession. init builds the session and
 * hooks eventListener to it, and every other method reaches the engine through rtcManager, so init
 * must run first. Joining tunes the engine's audio profile, scenario and volume reports from an
 * A/B value, then picks one of two join calls from a remote flag. Leaving mutes remote audio, asks
 * the session to leave and may wait on channelJob, a deferred kept in a field so overlapping leave
 * calls share one wait. Mute state lives in muted and in mutedState for observers, and listeners
 * collects room event listeners without duplicates.
 */
package app.rtc

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.treasurebox.rank.MultiCallbackHandler
import com.telvilia.chatroom.manager.ChatRoomEventListener
import com.telvilia.chatroom.manager.controller.media.MediaSdkController
import com.telvilia.vgo.MyApplication
import app.config2.FbConfigManager
import app.config.UrlConfig
import io.agora.rtc2.Constants
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.log.LogUtil
import app.music2.MusicPlayerManager
import roomstate.RoomState
import ui.ChatLogHelper as ProviderHolder

/**
 * 聊天房可以注册 listener 来监听回调
 */
class ChatRoomMediaController : MediaSdkController {
    /**
     * Simple class name, used as the prefix in this class's log lines; joinRoomChannel shadows it
     * with the session's TAG.
     */
    val tag: String = javaClass.simpleName

    /**
     * 聊天房事件监听列表
     */
    val listeners = ArrayList<ChatRoomEventListener>()
    /**
     * Backing store for mutedState; it is written with postValue, so updateMuted can run on any
     * thread and observers get the value later on the main thread.
     */
    private val mutedLiveData = MutableLiveData(false)

    val mutedState: LiveData<Boolean> = mutedLiveData

    /**
     * 内置的一个监听
     */
    val eventListener = MultiCallbackHandler(6, this)

    /**
     * leaveChannelAwait only leaves and waits when this is non-null; with null it returns true at
     * once.
     */
    var currentChannelId: String? = null

    /**
     * Deferred that a pending leaveChannelAwait waits on; volatile so a value set on one thread is
     * seen on others, and cleared when that wait ends.
     */
    @Volatile
    var channelJob: CompletableDeferred<Unit>? = null
    var muted = false
        private set

    lateinit var application: MyApplication

    /** Called once from the application: the RTC session is created for the configured Agora app id. */
    fun init(application: MyApplication) {
        this.application = application
        rtcManager = ChatRoomSession(application, UrlConfig.cAgoraAppId)
        rtcManager.roomListener = eventListener
    }

    fun whenInitialized(onInitCallback: () -> Unit) {
        rtcManager.whenEngineReady(onInitCallback)
    }

    /**
     * Keeps muted and mutedState in step. Muting sets mic and mixing playout volume to 0; unmuting
     * calls the music player's setVolume(null) and restores mic volume to 100, and throws if
     * MusicPlayerManager.instance is null because of the !!.
     */
    fun updateMuted(muted: Boolean) {
        this.muted = muted
        mutedLiveData.postValue(muted)
        if (muted) {
            // 麦克风音量和混音播放音量置 0
            rtcManager.changeMicVolume(0)
            rtcManager.rtcEngine?.adjustAudioMixingPlayoutVolume(0)
        } else {
            MusicPlayerManager.instance!!.setVolume(null)
            rtcManager.changeMicVolume(100)
        }
    }

    /** The room music's play status (MusicPlayerManager.PLAY_STATUS_*; 1 is playing), 0 before any music. */
    fun getMusicState(): Int = MusicPlayerManager.instance?.getPlayStatus() ?: MusicPlayerManager.PLAY_STATUS_STOP

    /**
     * Returns the session's result code for turning playback off.
     */
    fun muteAllRemoteAudio(): Int {
        return rtcManager.enablePlayback(false)
    }

    /** Mutes the user's own mic: the muted state is set and the mic volume goes to 0 (see [updateMuted]). */
    fun muteMicSelf() {
        updateMuted(true)
    }

    // open and close local mic
    fun setMicSelf(enabled: Boolean): Int {
        return rtcManager.setMicEnabled(enabled)
    }

    /**
     * Set only in init; any method using it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rtcManager: ChatRoomSession

    /**
     * 进入指定房间
     * @param channelId 频道id
     */
    fun joinRoomChannel(
        cola: String?,
        channelId: String?,
        broadcastToken: String,
        broadcastUid: Int,
    ): Int {
        // Null when no user is logged in; only the user-account join mode uses it.
        val userId = RoomState.loginUserId?.toString()

        LogUtil.info(
            "ChatRoomBase", "[$tag] joinChannel channelId:$channelId, broadcastUid:$broadcastUid"
        )

        // A zero uid fails at once with -1, before any engine setup.
        if (broadcastUid == 0) {
            LogUtil.error("ChatRoomBase", "[$tag] joinChannel broadcastUid id is 0!")
            return -1
        }

        val rtcManager = rtcManager
        val tag = rtcManager.TAG
        if (broadcastUid == 0) {
            LogUtil.error("ChatRoomBase", "[$tag] joinChannel userId is 0!")
        }
        // No engine yet also gives -1, and joinStats is left unchanged.
        val rtcEngine = rtcManager.rtcEngine ?: return -1

        // Load AB-Test
        val audioScenarioAbTest =
            FbConfigManager.getAbTestString("ab_room_audio_scenario")
        // Value B selects the standard profile with the game-streaming scenario; A and any other
        // value both get high-quality music with the chat-room scenario, but only A logs an
        // analytics event.
        if (audioScenarioAbTest == "A") {
            rtcEngine.setAudioProfile(Constants.AudioProfile.getValue(Constants.AudioProfile.MUSIC_HIGH_QUALITY))
            rtcEngine.setAudioScenario(Constants.AudioScenario.getValue(Constants.AudioScenario.CHATROOM))
            Analytics.logEvent("room_audio_scenario_chat_room")
        } else if (audioScenarioAbTest == "B") {
            rtcEngine.setAudioProfile(Constants.AudioProfile.getValue(Constants.AudioProfile.MUSIC_STANDARD))
            rtcEngine.setAudioScenario(Constants.AudioScenario.getValue(Constants.AudioScenario.GAME_STREAMING))
            Analytics.logEvent("room_audio_scenario_game_streaming")
        } else {
            rtcEngine.setAudioProfile(Constants.AudioProfile.getValue(Constants.AudioProfile.MUSIC_HIGH_QUALITY))
            rtcEngine.setAudioScenario(Constants.AudioScenario.getValue(Constants.AudioScenario.CHATROOM))
        }

        // The same options are set on the engine now and passed again to joinChannel in the uid
        // mode.
        val channelOptions = rtcManager.channelOptions
        rtcEngine.updateChannelMediaOptions(channelOptions)
        rtcEngine.enableAudioVolumeIndication(
            /* interval = */400,
            /* smooth = */3,
            /* report_vad = */false
        )

        // Any value but "1" selects the user-account join with the cola token; a missing value
        // defaults to "1", the uid join with broadcastToken and broadcastUid.
        val isJoinChannelWithBroadcastUid =
            ProviderHolder.providerImpl.getRemoteConfig("is_join_channel_with_broadcast_uid") ?: "1"
        var ret: Int
        if (isJoinChannelWithBroadcastUid != "1") {
            ret = rtcEngine.joinChannelWithUserAccount(
                /* token = */cola,
                /* channelId = */channelId,
                /* userAccount = */userId
            )
            LogUtil.info(
                "ChatRoomBase",
                "[$tag] joinChannel with old mode: joinChannelWithUserAccount"
            )
        } else {
            ret = rtcEngine.joinChannel(
                /* token = */broadcastToken,
                /* channelId = */channelId,
                /* uid = */broadcastUid,
                /* options = */channelOptions
            )
            LogUtil.info("ChatRoomBase", "[$tag] joinChannel with new mode: joinChannel")
        }

        // A failed code is only logged; the caller still gets it back.
        if (ret != 0) {
            LogUtil.error("ChatRoomBase", "[$tag] joinChannel api return failed, code:$ret")
        }
        // Recorded whatever ret is, so joinStats names the channel even after a failed join.
        rtcManager.joinStats.channelId = channelId
        return ret
    }

    /**
     * 离开当前聊天房
     *
     * @return 离开房间是否成功.
     * true: 等待完成, 或当前没有频道
     * false: 等待超时
     */
    suspend fun leaveChannelAwait(timeout: Long, resetStatus: Boolean): Boolean {
        LogUtil.info("ChatRoomBase", "[$tag] leaveChannelAwait resetStatus:$resetStatus")
        // Remote audio is muted first, even when there is no channel to leave.
        muteAllRemoteStreams()
        val sync = currentChannelId != null
        // An existing channelJob is reused so overlapping calls wait on the same deferred;
        // otherwise a new one is stored for later calls to find.
        val job = if (sync) {
            channelJob ?: CompletableDeferred<Unit>().also { channelJob = it }
        } else null
        if (job == null) {
            return true
        }
        // The leave call runs on the IO dispatcher, and this coroutine resumes after it returns.
        withContext(Dispatchers.IO) {
            rtcManager.leaveChannel()
        }
        try {
            // Waits up to timeout ms for job to be completed; nothing in this method completes it.
            // Example: with timeout 3000 and no completion within 3 s, the timeout branch runs and
            // false is returned.
            withTimeout(timeout, DeferredAwaitLambda(job))
            return true
        } catch (e: TimeoutCancellationException) {
            LogUtil.warn(
                "ChatRoomBase", "[$tag] leaveChannelAwait timeout after ${timeout}ms"
            )
            // Remote audio is muted again after a timeout.
            muteAllRemoteStreams()
            return false
        } finally {
            // Clears the field only if it still holds this call's job, so a newer job stored
            // meanwhile is kept.
            if (channelJob === job) {
                channelJob = null
            }
        }
    }

    /** Leaves the room's media channel at once (the engine reports the leave to the listeners). */
    fun leaveChannel() = rtcManager.leaveChannel()

    /** The engine holder that plays the room's music over the channel. */
    fun getEngine(): MusicPlayerManager = MusicPlayerManager.getInstance()

    /**
     * Does nothing while the engine is null.
     */
    fun muteAllRemoteStreams() {
        rtcManager.rtcEngine?.muteAllRemoteAudioStreams(true)
    }

    /**
     * 添加聊天房监听事件
     */
    override fun addEventListener(listener: ChatRoomEventListener) {
        // Duplicates, judged by equals, are ignored, so each listener is stored once.
        if (!listeners.contains(listener)) {
            this.listeners.add(listener)
        }
    }

    // 移除频道监听
    override fun removeEventListener(listener: ChatRoomEventListener) {
        listeners.remove(listener)
    }


    /**
     * Flips the session's current micEnabled through setMicSelf; the result is only logged, not
     * returned.
     */
    fun toggleMicSelf() {
        val cur = rtcManager.micEnabled
        val willSet = !cur
        val retCode = setMicSelf(willSet)
        val success = retCode == 0
        LogUtil.info(
            "ChatRoomBase",
            "[$tag] switchEnableMicSelf with myself,  cur is :$cur toSet:$willSet, success:$success"
        )
    }

}
