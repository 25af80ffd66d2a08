/*
 * Wraps one RTC engine for a chat room: it creates the engine in the background, then lets callers
 * set mic and playback volume, local audio, client role and leave the channel. whenEngineReady
 * must run first; until the engine exists, most methods return -1 or do nothing. Engine callbacks
 * reach RtcEventHandler, which writes localUid and joinStats back into this session and forwards
 * events through roomListener. leaveChannel reads the duration that the handler stored, reports
 * it, and then clears it.
 */
package app.rtc

import kotlinx.coroutines.Dispatchers
import coroutines.AppCoroutineScope
import androidx.lifecycle.MutableLiveData
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.telvilia.vgo.MyApplication
import app.music2.MusicPlayerManager as RtcEngineHolder
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.log.LogUtil
import app.opening.ads.ChannelStats

/**
 * adChannelId is passed to RtcEngine.create as its app identifier, and each instance creates at
 * most one engine.
 */
class ChatRoomSession(val app: MyApplication, val adChannelId: String) {

    /** Hears the engine's user events for the media [controller] this session serves. */
    interface RtcEventListener {
        val controller: Any?

        fun onUserOnlineStateChanged(uid: Int, isOnline: Boolean)
    }

    companion object {
        /**
         * The map is built on first access under a lock, so concurrent first callers share one
         * HashMap.
         */
        val lazyHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HashMap<String, ChatRoomSession>()
        }
    }

    /**
     * Read by the event handler on every callback; while it is null, events are only logged or
     * dropped.
     */
    var roomListener: RtcEventListener? = null
    /**
     * Null until whenEngineReady succeeds.
     */
    var rtcEngine: RtcEngine? = null
    /**
     * Set by the handler on join success; it replaces uid 0 in volume reports and is the uid sent
     * on role changes.
     */
    var localUid: Int = 0

    val TAG: String = ChatRoomSession::class.java.simpleName
    /**
     * Serialises engine creation so concurrent whenEngineReady calls build only one engine.
     */
    val mutex = Mutex()
    /**
     * One shared options object: enableLocalAudio mutates and resends it, so every later update
     * carries the last value. Recording and playout start off.
     */
    val channelOptions: ChannelMediaOptions = ChannelMediaOptions().apply {
        enableAudioRecordingOrPlayout = false
        channelProfile = 1
    }
    /**
     * Changed together with micEnabledData, and only after the engine accepts the new volume;
     * micEnabledState is the same LiveData object.
     */
    var micEnabled = true
    val micEnabledData = MutableLiveData<Boolean>(true)
    val micEnabledState: MutableLiveData<Boolean> = micEnabledData
    /**
     * The handler overwrites duration from each onRtcStats; leaveChannel reports it and resets it.
     */
    val joinStats = ChannelStats(3)
    val eventHandler = RtcEventHandler(this)

    /**
     * Accepts 0 to 400 inclusive and returns the engine's result code. For example, 401 returns -1
     * without touching the engine, and so does any call made while there is no engine.
     */
    fun changeMicVolume(volume: Int): Int {
        if (volume >= 0 && volume < 401) {
            LogUtil.info("ChatRoomBase", "[$TAG] changeMicVolume:$volume")
            val engine = rtcEngine
            if (engine != null) {
                return engine.adjustRecordingSignalVolume(volume)
            }
        }
        return -1
    }

    fun setPlaybackVolume(volume: Int) {
        if (volume >= 0 && volume < 401) {
            LogUtil.info("ChatRoomBase", "[$TAG] adjustPlaybackSignalVolume:$volume")
            val engine = rtcEngine
            if (engine != null) {
                engine.adjustPlaybackSignalVolume(volume)
            }
        }
    }

    /**
     * If the engine already exists, the callback runs at once on the caller's thread. Otherwise it
     * runs on the Default dispatcher while holding the mutex, even when creation failed, so the
     * callback must check rtcEngine itself.
     */
    fun whenEngineReady(onInitCallback: () -> Unit) {
        if (rtcEngine != null) {
            onInitCallback()
            return
        }
        AppCoroutineScope.launch(Dispatchers.Default) {
            mutex.withLock {
                // Second check: a caller that waited on the lock finds the engine already built
                // and does not create another.
                if (rtcEngine == null) {
                    try {
                        rtcEngine = RtcEngine.create(app.applicationContext, adChannelId, eventHandler)
                        // lazily create the shared holder before handing it the engine
                        if (RtcEngineHolder.instance == null) {
                            synchronized(RtcEngineHolder::class.java) {
                                if (RtcEngineHolder.instance == null) {
                                    RtcEngineHolder.instance = RtcEngineHolder()
                                }
                            }
                        }
                        // rtcEngine is already assigned here, so if the hand-off throws, the
                        // engine stays set and the success line below is still logged.
                        val holder = RtcEngineHolder.instance!!
                        holder.setRtcEngine(rtcEngine!!)
                    } catch (e: Exception) {
                        LogUtil.logErrorWithTrace("ChatRoomBase", "[$TAG] RtcEngine.create failed.", e)
                    }
                    if (rtcEngine != null) {
                        LogUtil.info("ChatRoomBase", "RtcEngine init success.")
                    }
                }
                onInitCallback()
            }
        }
    }

    /** Turns the playback of every remote user's audio on or off; -1 while there is no engine. */
    fun enablePlayback(enabled: Boolean): Int {
        return rtcEngine?.muteAllRemoteAudioStreams(!enabled) ?: -1
    }

    /**
     * Works by resending channelOptions rather than by calling a separate audio switch; returns -1
     * when there is no engine.
     */
    fun enableLocalAudio(isEnable: Boolean): Int {
        if (rtcEngine == null) {
            return -1
        }
        LogUtil.info("ChatRoomBase", "enableLocalAudio enabled:$isEnable")
        channelOptions.enableAudioRecordingOrPlayout = isEnable
        return rtcEngine!!.updateChannelMediaOptions(channelOptions)
    }

    fun setMicEnabled(enabled: Boolean): Int {
        // "Off" means a recording volume of 0, not a mute. State changes only on result 0, and
        // postValue allows calls from any thread.
        val result = if (enabled) changeMicVolume(100) else changeMicVolume(0)
        if (result == 0) {
            micEnabled = enabled
            micEnabledData.postValue(enabled)
            LogUtil.info("ChatRoomBase", "isMicEnabled: $micEnabled")
        }
        return result
    }

    fun leaveChannel() {
        val engine = rtcEngine
        if (engine != null) {
            engine.leaveChannel()
            val stats = joinStats
            val channelId = stats.channelId
            // Reported only when both a channel id and a nonzero duration exist; the duration is
            // scaled by 1000, so 42 becomes 42000.
            if (channelId != null && stats.duration != 0) {
                val event = a_2.h("room_left_channel", "id", channelId)
                event.putInt(stats.duration * 1000, "time")
                event.report()
            }
            // Cleared whether or not a report was sent, so the next channel starts from zero.
            stats.channelId = null
            stats.duration = 0
        }
    }

    fun setClientRole(role: Int) {
        val engine = rtcEngine
        if (engine != null) {
            LogUtil.info("ChatRoomBase", "[$TAG] setClientRole role:$role")
        }
        // Role 1 turns local audio on and any other role turns it off, before the role itself is
        // applied.
        if (role == 1) {
            LogUtil.debug("ChatRoomBase", "[$TAG] setClientRole enableLocalAudio true. result:${enableLocalAudio(true)}")
        } else {
            LogUtil.debug("ChatRoomBase", "[$TAG] setClientRole enableLocalAudio false. result:${enableLocalAudio(false)}")
        }
        rtcEngine!!.setClientRole(role)
    }
}
