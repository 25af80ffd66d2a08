package com.telvilia.appbase.repository.apply.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.telvilia.appbase.repository.apply.proto.ApplySysMsg

@Dao
interface ApplySysMsgDao {
    /**
     * Returns every message addressed to the user, with no ordering, so callers must sort the
     * results themselves if order matters.
     */
    @Query("select * from ApplySysMsg where toUid=:uid")
    fun queryListById(uid: Long): ArrayList<ApplySysMsg>

    /** The message from the user [ownerId] to the user [uid], if one is stored. */
    @Query("select * from ApplySysMsg where ownerId=:ownerId and toUid=:uid limit 1")
    fun findSysMsg(ownerId: Long, uid: Long): ApplySysMsg?

    @Query("select * from ApplySysMsg where toUid=:uid and msgIndex=:index")
    fun queryByKeys(uid: Long, index: Long): ApplySysMsg?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(msg: ApplySysMsg)

    /**
     * With IGNORE, rows whose key already exists are skipped silently rather than replacing the
     * stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(msg: List<ApplySysMsg>)

    @Update
    fun update(msg: ApplySysMsg): Int

    @Delete
    fun delete(msgs: List<ApplySysMsg>)

    @Update
    fun updateAll(msg: ArrayList<ApplySysMsg>)

    /**
     * Deletes the messages stored for the account [id] (the table has no id column) and returns
     * how many rows were removed.
     */
    @Query("delete from ApplySysMsg where accountId = :id")
    fun deleteById(id: Long): Int

    /** Marks the unread messages up to [timestamp] as read and returns how many changed. */
    @Query("update ApplySysMsg set hasRead = 1 where hasRead = 0 and timestamp <= :timestamp")
    fun countSince(timestamp: Long): Int
}
