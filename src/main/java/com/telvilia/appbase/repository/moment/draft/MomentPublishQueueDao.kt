/*
 * Room DAO that counts, fetches and deletes MomentPublishQueueItem rows by currentUserId.
 */
package com.telvilia.appbase.repository.moment.draft

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telvilia.appbase.common.database.proto.MomentPublishQueueItem

@Dao
interface MomentPublishQueueDao {
    @Query("SELECT COUNT(*) FROM MomentPublishQueueItem WHERE currentUserId = :id")
    fun getItemCount(id: Long): Int

    /**
     * Without ORDER BY, LIMIT 1 gives an unspecified matching row when several exist, or null when
     * none do.
     */
    @Query("SELECT * FROM MomentPublishQueueItem WHERE currentUserId = :id LIMIT 1")
    fun getItem(id: Long): MomentPublishQueueItem?

    @Query("DELETE FROM MomentPublishQueueItem WHERE currentUserId = :id")
    fun deleteItem(id: Long)

    /**
     * Returns the new row's rowid, and REPLACE removes a conflicting row first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(item: MomentPublishQueueItem): Long
}
