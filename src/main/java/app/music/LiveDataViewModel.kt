package app.music

import androidx.lifecycle.ViewModel
import app.music2.MusicPlayerManager
import roomstate.RoomState

/**
 * The manager singleton is created before any property initializer reads it, so the init block
 * must stay above mutableData.
 */
class LiveDataViewModel : ViewModel() {

    init {
        if (MusicPlayerManager.instance == null) {
            // Double-checked creation: the second null test inside the lock keeps two threads from
            // each building a manager.
            synchronized( MusicPlayerManager::class.java) {
                if (MusicPlayerManager.instance == null ) {
                    MusicPlayerManager.instance = MusicPlayerManager()
                }
            }
        }
    }

    /**
     * Non-null assertion holds because the init block above runs first in declaration order.
     */
    val mutableData =  MusicPlayerManager.instance!!.getNowPlayMusicLiveData()


    private val chatHub = RoomState.configHolder
    /** The room player's reads: play state (0 stopped, 1 playing, 2 paused, 3 prepared), play mode, volume, position (ms). */
    val dataLive  = chatHub.getMusicStateLiveData()
    val eventLive  = chatHub.getPlayModeLiveData()
    val errorLive  = MusicPlayerManager.instance!!.getVolumeLiveData()
    val loadingLive  = chatHub.getPlayProgressLiveData()

    /** The track now playing ([mutableData]), under the name the room player observes. */
    val live get() = mutableData

    /** The play state, which the playlist page shows. */
    val playMode get() = dataLive

    /** The playlist, as the playlist page lists it. */
    val playlist = chatHub.getMusicListLiveData()

    /**
     * Loads the playlist only after all four live data fields are bound, so observers can attach
     * to them.
     */
    init {
        chatHub.loadPlayList()
    }
}
