package com.telvilia.chatroom.manager.controller.music

import androidx.lifecycle.LiveData
import io.agora.rtc2.RtcEngine
import music.MusicInfo

/**
 * Plays the room's background music through the RTC engine's audio mixing: the current track,
 * play status and mode, the playlist and its navigation.
 */
interface MusicPlayerController {
    fun getAudioMixingPositionLiveData(): LiveData<Long>
    fun getPlayMode(): Int
    fun setPlayMode(mode: Int)
    fun getPlayModeLiveData(): LiveData<Int>
    fun getPlayStatus(): Int
    fun getPlayStatusLiveData(): LiveData<Int>
    fun getNowPlayMusic(): MusicInfo?
    fun getNowPlayMusicLiveData(): LiveData<MusicInfo>
    fun playMusic(music: MusicInfo): Boolean
    fun setRtcEngine(rtcEngine: RtcEngine)
    fun stopMusic()
    fun resumeMusic(seek: Boolean)
    fun playNext(): Boolean
    fun playPrevious(): Boolean
    fun setPlayList(type: Int, list: MutableList<MusicInfo>?)
}
