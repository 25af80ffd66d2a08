/*
 * Room DAO that reads, replaces and deletes MomentPostDraft rows by id.
 */
package com.telvilia.appbase.repository.moment.draft

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telvilia.appbase.common.database.proto.MomentPostDraft

@Dao
interface MomentPostDraftDao {
    /**
     * Returns null when no draft has this id.
     */
    @Query("SELECT * FROM MomentPostDraft WHERE id = :id")
    fun getDraft(id: Long): MomentPostDraft?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveDraft(draft: MomentPostDraft)

    @Query("DELETE FROM MomentPostDraft WHERE id = :id")
    fun deleteDraft(id: Long)
}
