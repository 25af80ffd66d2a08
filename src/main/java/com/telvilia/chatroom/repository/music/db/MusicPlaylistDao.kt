/*
 * Room access to the room-wide MusicInfo playlist table: batch insert and delete, single-row
 * update, lookup by song id and bulk removal by file path. Inserts and updates replace clashing
 * rows, so re-adding a song overwrites its stored row.
 */
package com.telvilia.chatroom.repository.music.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import music.MusicInfo

/**
 * 房内公共播放列表
 */
@Dao
interface MusicPlaylistDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(musicInfoList: ArrayList<MusicInfo>)

    @Query("SELECT * FROM MusicInfo")
    fun getAll(): ArrayList<MusicInfo>

    /**
     * Several rows may share a songId; they come back newest timestamp first.
     */
    @Query("SELECT * FROM MusicInfo WHERE songId = :songId ORDER BY timestamp DESC")
    fun getByKey(songId: String): ArrayList<MusicInfo>

    @Delete(entity = MusicInfo::class)
    fun delete(musicInfoList: ArrayList<MusicInfo>)

    /**
     * Returns how many rows changed, 0 when no row has the given primary key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(musicInfo: MusicInfo): Int

    /** Removes every row whose file path is in [filePaths], duplicates included. */
    @Query("DELETE FROM MusicInfo WHERE filePath IN (:filePaths)")
    fun deleteByFilePaths(filePaths: List<String>)
}
