/*
 * Plays the room's music by mixing local audio files into the RTC engine's channel. It tracks the
 * playlist, play mode, status, volume and playing track, and mirrors each to LiveData.
 * setRtcEngine must run first: it stores the engine and registers a MusicEngineEventHandler, which
 * feeds positions back and calls playNextByMode when a track completes. setPlayList keeps a
 * shuffled copy in step and picks a current track, and next and previous play a neighbour of the
 * playing track in the plain or shuffled list. One shared instance comes from getInstance.
 */
package app.music2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.log.LogUtil
import music.MusicInfo
import roomstate.RoomState
import app.rtc.ChatRoomMediaController
import com.telvilia.chatroom.manager.controller.music.MusicPlayerController
import io.agora.rtc2.RtcEngine

class MusicPlayerManager : MusicPlayerController {

    /**
     * Last requested music volume, kept within 0 to 100 by setVolume and reapplied by the event
     * handler whenever mixing starts.
     */
    @JvmField
    var volume = DEFAULT_VOLUME
    private val volumeLiveData = MutableLiveData<Int>(volume)

    /**
     * Stores a clamped volume (150 becomes 100, -5 becomes 0) and applies it to the engine; null
     * keeps the stored volume and only reapplies it. While the room's media controller is muted
     * the value is stored but not applied, and nothing is applied before setRtcEngine.
     */
    fun setVolume(integer: Int?) {
        var target = integer
        if (target != null) {
            if (target > 100) target = 100
            if (target < 0) target = 0
            this.volume = target
            volumeLiveData.postValue(volume)
        }
        if ((RoomState.dataSource as ChatRoomMediaController).muted) {
            return
        }
        if (::mRtcEngine.isInitialized) {
            // 1. adjust play
            val volumeRet1 = mRtcEngine.adjustAudioMixingPlayoutVolume(volume)
            if (volumeRet1 != 0) {
                LogUtil.warn(
                    "MusicPlayerManager",
                    "adjustMusicVolume adjustAudioMixingPlayoutVolume failed, result:$volumeRet1"
                )
            }

            // 2. adjust publish value
            val volumeRet2 = mRtcEngine.adjustAudioMixingPublishVolume(volume)
            if (volumeRet2 != 0) {
                LogUtil.warn(
                    "MusicPlayerManager",
                    "adjustMusicVolume adjustAudioMixingPublishVolume failed, result:$volumeRet2"
                )
            }

        }
    }

    /**
     * Holds one of the PLAY_STATUS_ constants and changes only through changeStatus, so the
     * LiveData stays in step.
     */
    private var playStatus = PLAY_STATUS_STOP
    private val playStatusLiveData = MutableLiveData<Int>(PLAY_STATUS_STOP)
    private val playStatusPublic = playStatusLiveData

    @JvmField
    var playingMusic: MusicInfo? = null
    private val playingMusicLiveData = MutableLiveData<MusicInfo>()
    private val playingMusicPublic = playingMusicLiveData

    /**
     * setPlayMode accepts any value; an unknown mode makes the next and previous methods log a
     * warning and play nothing.
     */
    internal var playMode = PLAY_MODE_ORDER
    private val playModeLiveData = MutableLiveData<Int>()

    internal var playlistType = 0
    internal val playList = ArrayList<MusicInfo>()
    /** The playlist as set or extended (a copy on each change), for the room's playlist screens. */
    val musicListLiveData = MutableLiveData<List<MusicInfo>>()
    /**
     * A copy of playList in random order, rebuilt by renewShufflePlayList whenever the playlist is
     * set and after a full round of shuffle steps.
     */
    private val playListShuffle = ArrayList<MusicInfo>()

    /**
     * Counts shuffle steps since the last reshuffle; it decides only when to reshuffle, not which
     * track plays.
     */
    private var shuffleIndex = 0

    /**
     * Set by setRtcEngine; the play, stop and resume methods throw if they are called before it.
     */
    lateinit var mRtcEngine: RtcEngine

    /**
     * Latest mixing position reported by the engine; resumeMusic(true) uses it to seek back after
     * restarting a track.
     */
    @JvmField
    var audioMixingPosition = 0L
    @JvmField
    val audioMixingPositionLiveData = MutableLiveData<Long>()
    private val audioMixingPositionPublic = audioMixingPositionLiveData

    /**
     * Set by resumeMusic(true) when it restarts a track; the event handler consumes it on the next
     * mixing start.
     */
    @JvmField
    var seekOnResume = false

    /**
     * The event handler posts this with a delay after a mixing failure; a single shared Runnable
     * lets a pending post be removed.
     */
    @JvmField
    val playNextTask = Runnable { this.playNextByMode() }

    // ---- all public fun below ----

    override fun getAudioMixingPositionLiveData(): LiveData<Long> {
        return audioMixingPositionPublic
    }

    override fun getPlayMode(): Int {
        return playMode
    }

    override fun setPlayMode(mode: Int) {
        LogUtil.debug("MusicPlayerManager", "setPlayMode pre:$playMode new:$mode")
        playMode = mode
        playModeLiveData.postValue(playMode)
    }

    /** The room's music controls' name for [setPlayMode] (they cycle 0 -> 1 -> 2 -> 0). */
    fun changePlayMode(mode: Int) = setPlayMode(mode)

    override fun getPlayModeLiveData(): LiveData<Int> {
        return this.playModeLiveData
    }

    override fun getPlayStatus(): Int {
        return playStatus
    }

    override fun getPlayStatusLiveData(): LiveData<Int> {
        return playStatusPublic
    }

    override fun getNowPlayMusic(): MusicInfo? {
        return playingMusic
    }

    override fun getNowPlayMusicLiveData(): LiveData<MusicInfo> {
        return playingMusicPublic
    }

    /**
     * Starts the track's file once, with no loopback and one cycle. Only a zero result sets the
     * status to PLAY and makes this the playing track, so a failed start leaves both unchanged.
     */
    override fun playMusic(music: MusicInfo): Boolean {
        val success: Boolean
        synchronized(this) {
            val ret = mRtcEngine.startAudioMixing(
                /*filePath = */music.filePath, /*loopback = */false, /*cycle = */1
            )
            if (ret != 0) {
                LogUtil.logError("MusicPlayerManager", "playMusic call result: $ret")
            } else {
                LogUtil.info("MusicPlayerManager", "playMusic call result: ok")
            }
            success = ret == 0
            if (success) {
                changeStatus(PLAY_STATUS_PLAY)
                setPlayingMusic(music)
            }
        }
        return success
    }

    /**
     * Must be called before any playback; each call registers another event handler on the given
     * engine.
     */
    override fun setRtcEngine(rtcEngine: RtcEngine) {
        this.mRtcEngine = rtcEngine
        this.mRtcEngine.addHandler(MusicEngineEventHandler(this))
    }

    /** Stops the music mixed into the room's channel. */
    fun stop() = stopMusic()

    /**
     * Leaves the status PREPARED, not STOP, so resumeMusic restarts the playing track from the
     * start.
     */
    override fun stopMusic() {
        mRtcEngine.stopAudioMixing()
        changeStatus(PLAY_STATUS_PREPARED)
    }

    /**
     * A stopped or prepared player restarts the playing track with playMusic. When seek is true,
     * the event handler jumps back to the last reported position once mixing starts. Otherwise, or
     * when no track is set, the engine is asked to resume a paused mix.
     */
    override fun resumeMusic(seek: Boolean) {
        synchronized(this) {
            if (playStatus == PLAY_STATUS_STOP || playStatus == PLAY_STATUS_PREPARED) {
                playingMusic?.let {
                    playMusic(it)
                    seekOnResume = seek
                    return
                }
            }
        }
        val ret = mRtcEngine.resumeAudioMixing()
        if (ret == 0) {
            changeStatus(PLAY_STATUS_PLAY)
        } else {
            LogUtil.warn("MusicPlayerManager", "resumeMusic failed. ret: $ret")
        }
    }

    // Advances after a track has finished; does nothing unless currently playing.
    fun playNextByMode() {
        // Completion callbacks that arrive after a stop or pause are ignored here.
        if (playStatus != PLAY_STATUS_PLAY) {
            return
        }
        synchronized(this) {
            when (playMode) {
                PLAY_MODE_ORDER -> {
                    playInOrder(true)
                }

                // Single repeat replays the same track; with no track set, the status falls back
                // to PREPARED.
                PLAY_MODE_SINGLE_REPEAT -> {
                    val music = playingMusic
                    if (music != null) {
                        playMusic(music)
                    } else {
                        setPlayStoppedByError()
                    }
                }

                PLAY_MODE_SHUFFLE_REPEAT -> {
                    playShuffle(true)
                }

                else -> {
                    LogUtil.warn(
                        "MusicPlayerManager",
                        "other play mode is not support so far. mode:$playMode"
                    )
                }
            }
        }
    }

    override fun playNext(): Boolean {
        synchronized(this) {
            return when (playMode) {
                // A manual skip in single-repeat mode moves on in order instead of replaying.
                PLAY_MODE_SINGLE_REPEAT,
                PLAY_MODE_ORDER -> {
                    playInOrder(true)
                }

                PLAY_MODE_SHUFFLE_REPEAT -> {
                    playShuffle(true)
                }

                else -> {
                    LogUtil.warn(
                        "MusicPlayerManager",
                        "other play mode is not support so far. mode:$playMode"
                    )
                    false
                }
            }
        }
    }

    override fun playPrevious(): Boolean {
        synchronized(this) {
            return when (playMode) {
                PLAY_MODE_SINGLE_REPEAT,
                PLAY_MODE_ORDER -> {
                    playInOrder(false)
                }

                PLAY_MODE_SHUFFLE_REPEAT -> {
                    playShuffle(false)
                }

                else -> {
                    LogUtil.warn(
                        "MusicPlayerManager",
                        "other play mode is not support so far. mode:$playMode"
                    )
                    false
                }
            }
        }
    }

    /**
     * Copies the list into playList, so later changes to the caller's list don't affect it. A null
     * or empty list clears everything, forgets the playing track and stops the mix. Otherwise the
     * shuffled copy is rebuilt, a copy is posted, and the playing track is kept if it is still
     * listed.
     */
    override fun setPlayList(type: Int, list: MutableList<MusicInfo>?) {
        synchronized(this) {
            if (list.isNullOrEmpty()) {
                playList.clear()
                playlistType = 0
                playListShuffle.clear()
                musicListLiveData.postValue(emptyList())
                setPlayingMusic(null)
                stopMusic()
                LogUtil.info("MusicPlayerManager", "setPlayList null clear and stop music")
                return
            }

            playList.clear()
            playList.addAll(list)
            playlistType = type

            renewShufflePlayList()
            musicListLiveData.postValue(ArrayList(playList))

            ensurePlayingMusicInList()

            LogUtil.info("MusicPlayerManager", "setPlayList size:${list.size}, type $type")
        }
    }

    /**
     * Plays [list] as the playlist of [type] from its first track (the shuffled list's first in
     * shuffle mode).
     */
    fun playMusicList(type: Int, list: List<MusicInfo>) {
        setPlayList(type, list.toMutableList())
        // An empty list leaves no first track, so nothing plays after setPlayList has stopped the
        // mix.
        val first = synchronized(this) {
            if (playMode == PLAY_MODE_SHUFFLE_REPEAT) playListShuffle.firstOrNull() else playList.firstOrNull()
        } ?: return
        playMusic(first)
    }

    /**
     * The playlist as loaded from the playlist table: [type] 0 all its tracks, 1 the liked ones
     * (items that are no MusicInfo are skipped); it replaces the playlist as [setPlayList] does.
     */
    fun insertMusics(type: Int, list: List<*>) = setPlayList(type, list.filterIsInstance<MusicInfo>().toMutableList())

    /** Publishes [state] as the play status (PLAY_STATUS_PAUSE after the engine paused the mix). */
    fun updatePlayState(state: Int) {
        changeStatus(state)
    }

    // ---- all private fun below ----

    private fun setPlayStoppedByError() {
        LogUtil.warn("MusicPlayerManager", "setPlayStoppedByError")
        changeStatus(PLAY_STATUS_PREPARED)
    }

    /**
     * Picks the neighbour of the playing track in the shuffled list, wrapping at both ends, and
     * plays it.
     */
    private fun playShuffle(isNext: Boolean): Boolean {
        if (playListShuffle.size == 0) {
            LogUtil.logError(
                "MusicPlayerManager", "playListShuffle size is empty. do you call " +
                        "setPlayList first?"
            )
            setPlayStoppedByError()
            return false
        }

        // Each step past the list's size reshuffles. With 3 tracks, the 4th next call makes
        // shuffleIndex 4, which is more than 3, so the order is redrawn and the count restarts at
        // 0.
        if (isNext) {
            if (++shuffleIndex > playListShuffle.size) {
                renewShufflePlayList()
            }
        } else {
            if (--shuffleIndex < 0) {
                shuffleIndex = 0
            }
        }

        val offset = if (isNext) 1 else -1
        var index: Int
        synchronized(this) {
            // A playing track that is missing from the shuffled list counts as -1, so next starts
            // at index 0.
            index = if (playListShuffle.isEmpty() || playingMusic == null) {
                -1
            } else {
                val playingIndex = playListShuffle.indexOf(playingMusic)
                playingIndex
            }
        }
        index = (index + offset) % playListShuffle.size
        // Kotlin's % keeps the sign, so with 3 tracks, previous from index 0 gives -1 % 3 = -1,
        // which maps to the last index, 2. playList.size gives the last index here because the
        // shuffled copy holds the same tracks.
        if (index < 0) {
            index = playList.size - 1
        }

        val music = playListShuffle.getOrNull(index)
        if (music != null) {
            LogUtil.info("MusicPlayerManager", "playShuffle music. index: $index, isNext: $isNext")
            return playMusic(music)
        } else {
            // maybe something wrong
            LogUtil.logError("MusicPlayerManager", "Unexpected value: music is null")
            setPlayStoppedByError()
        }
        return false
    }

    /**
     * Reshuffles a fresh copy of playList and restarts the step count; runs on every setPlayList
     * and after a full shuffle round.
     */
    private fun renewShufflePlayList() {
        LogUtil.debug("MusicPlayerManager", "renewShufflePlayList")
        playListShuffle.clear()
        playListShuffle.addAll(playList)
        playListShuffle.shuffle()
        shuffleIndex = 0
    }

    /**
     * Plays the track after or before the playing one in playList, wrapping round. With 4 tracks,
     * next from index 3 gives (3 + 1) % 4 = 0, and previous from 0 gives -1, mapped to 3. A
     * playing track not in the list counts as -1, so next plays index 0 and previous gives -2 % 4
     * = -2, mapped to 3.
     */
    private fun playInOrder(isNext: Boolean): Boolean {
        if (playList.size == 0) {
            LogUtil.logError(
                "MusicPlayerManager", "playList size is empty. do you call " +
                        "setPlayList first?"
            )
            setPlayStoppedByError()
            return false
        }
        val offset = if (isNext) 1 else -1
        var index: Int
        synchronized(this) {
            index = if (playList.isEmpty() || playingMusic == null) {
                -1
            } else {
                val playingIndex = playList.indexOf(playingMusic)
                playingIndex
            }
        }
        index = (index + offset) % playList.size
        if (index < 0) {
            index = playList.size - 1
        }

        val music = playList.getOrNull(index)
        if (music != null) {
            LogUtil.info("MusicPlayerManager", "playRepeatMode music. index: $index, isNext: $isNext")
            return playMusic(music)
        } else {
            // maybe something wrong
            LogUtil.logError("MusicPlayerManager", "Unexpected value: music is null")
            setPlayStoppedByError()
        }
        return false
    }

    @Synchronized
    private fun changeStatus(status: Int) {
        // A status equal to the current one is not posted again.
        if (playStatus != status) {
            LogUtil.info("MusicPlayerManager", "changeStatus from:$playStatus to:$status")
            playStatus = status
            playStatusLiveData.postValue(playStatus)
        }
    }

    /**
     * Keeps the playing track if the new list still contains it by equality; in shuffle mode, that
     * list is the shuffled one. Otherwise it stops the mix and selects the list's first track
     * without starting it. A null playing track also selects the first track.
     */
    private fun ensurePlayingMusicInList() {
        if (playMode == PLAY_MODE_SHUFFLE_REPEAT) {
            if (playingMusic != null) {
                val foundIndex = playListShuffle.indexOf(playingMusic)
                if (foundIndex == -1) {
                    // playing music not exit in list
                    stopMusic()
                } else {
                    // it is ok
                    return
                }
            }
            if (!playListShuffle.isEmpty()) {
                setPlayingMusic(playListShuffle[0])
                return
            }
        } else {
            if (playingMusic != null) {
                val foundIndex = playList.indexOf(playingMusic)
                if (foundIndex == -1) {
                    // playing music not exit in list
                    stopMusic()
                } else {
                    // it is ok
                    return
                }
            }
            if (!playList.isEmpty()) {
                setPlayingMusic(playList[0])
            }
        }
    }

    /**
     * The field changes at once while postValue delivers later, so observers can briefly lag the
     * field; null is posted when the playlist is cleared.
     */
    private fun setPlayingMusic(music: MusicInfo?) {
        playingMusic = music
        LogUtil.info("MusicPlayerManager", "set field playingMusic $playingMusic")
        playingMusicLiveData.postValue(playingMusic)
    }

    // ---- all field and constant below ----

    fun getVolumeLiveData(): MutableLiveData<Int> {
        return volumeLiveData
    }

    companion object {
        private const val DEFAULT_VOLUME = 17

        const val PLAY_MODE_ORDER = 0
        const val PLAY_MODE_SINGLE_REPEAT = 1
        const val PLAY_MODE_SHUFFLE_REPEAT = 2

        /**
         * This class itself sets STOP only as the starting status. Stopping and errors leave
         * PREPARED, and other values, such as PAUSE, arrive through updatePlayState.
         */
        const val PLAY_STATUS_STOP = 0
        const val PLAY_STATUS_PLAY = 1
        const val PLAY_STATUS_PAUSE = 2
        const val PLAY_STATUS_PREPARED = 3

        /**
         * Public and writable, so a caller can also set or clear the shared instance directly.
         */
        @JvmField
        var instance: MusicPlayerManager? = null

        /** The one manager, created on first use. */
        @JvmStatic
        fun getInstance(): MusicPlayerManager {
            // Checked again inside the class lock so that two first callers can't both create one;
            // later calls skip the lock.
            if (instance == null) {
                synchronized(MusicPlayerManager::class.java) {
                    if (instance == null) {
                        instance = MusicPlayerManager()
                    }
                }
            }
            return instance!!
        }
    }
}
