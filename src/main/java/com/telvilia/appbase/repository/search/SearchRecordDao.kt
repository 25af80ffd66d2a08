/*
 * Room DAO over SearchRecord entries: insert one, delete by integer id, or query by count.
 */
package com.telvilia.appbase.repository.search

import androidx.room.Dao
import com.telvilia.appbase.common.database.proto.SearchRecord
import java.util.ArrayList

@Dao
interface SearchRecordDao {
    fun insert(record: SearchRecord)

    fun deleteById(id: Int)

    fun queryRecent(count: Int): ArrayList<SearchRecord>
}
