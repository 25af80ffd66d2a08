/*
 * Room access to the song list picked by singers on mic seats: inserts a batch, replacing rows
 * that clash, and reads every row back.
 */
package com.telvilia.chatroom.repository.music.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import music.MusicInfo

/**
 * 房间麦位上歌手点的歌
 */
@Dao
interface MusicManualListDao {
    /**
     * REPLACE overwrites any stored row whose primary key matches an incoming one instead of
     * failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(musicInfoList: ArrayList<MusicInfo>)

    @Query("SELECT * FROM ManualMusicInfo")
    fun getAll(): ArrayList<MusicInfo>
}
