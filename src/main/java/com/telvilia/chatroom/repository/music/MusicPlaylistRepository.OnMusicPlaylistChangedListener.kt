package com.telvilia.chatroom.repository.music

/**
 * 音乐播放器
 */
object MusicPlaylistRepository {

    /**
     * 回调监听
     */
    interface OnMusicPlaylistChangedListener
}
