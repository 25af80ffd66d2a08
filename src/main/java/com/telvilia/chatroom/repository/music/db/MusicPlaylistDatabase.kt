/*
 * Declares the Room database holding both play records, the room-wide MusicInfo table and the
 * seat-picked ManualMusicInfo table, at schema version 3, with one DAO per table.
 */
package com.telvilia.chatroom.repository.music.db

import androidx.room.Database
import dbmigration.PlaylistMigration
import music.MusicInfo
import androidx.room.RoomDatabase
import music.ManualMusicInfo

/**
 * 播放记录：包括麦位上点歌和全房间点歌两部分
 */
@Database(
    entities = [MusicInfo::class, ManualMusicInfo::class],
    version = 3,
    exportSchema = false
)
abstract class MusicPlaylistDatabase : RoomDatabase() {
    companion object {
        @Volatile
        @JvmField
        var instance: MusicPlaylistDatabase? = null

        @JvmField
        val migration = PlaylistMigration(3)
    }

    /**
     * 公用列表
     */
    abstract fun musicPlaylistDao(): MusicPlaylistDao

    /**
     * 麦位上手点列表
     */
    abstract fun musicManualListDao(): MusicManualListDao
}
