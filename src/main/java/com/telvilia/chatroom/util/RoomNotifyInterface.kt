package com.telvilia.chatroom.util

import androidx.lifecycle.LiveData

/**
 * The room's music side as the room screens see it (RoomState.configHolder): the playlist, its
 * loading, and the state of what is playing.
 */
interface RoomNotifyInterface {
    /** Loads the playlist in the background when it is still empty. */
    fun loadPlayList()

    fun insertMusics(index: Int, list: List<*>)

    fun getMusicListLiveData(): LiveData<*>

    fun pauseMusic()

    fun resumeMusic(fromUser: Boolean)

    fun stopMusic()

    fun getCurrentMusicLiveData(): LiveData<*>

    fun getMusicDuration(): Long

    fun getMusicCount(): Int

    fun getMusicMode(): Int

    fun getMusicStateLiveData(): LiveData<*>

    fun getPlayProgressLiveData(): LiveData<*>
}
