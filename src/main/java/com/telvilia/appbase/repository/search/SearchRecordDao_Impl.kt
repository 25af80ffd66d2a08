/*
 * Keeps the search history in a Room table where the search text is the key, each row also holding
 * a type and a timestamp. insert adds or refreshes one record, deleteById clears one type, and
 * queryRecent reads one type back in order. Each method asserts it is not inside a suspending
 * transaction. Writes commit in their own transaction, and reads close the cursor and release the
 * pooled query in finally.
 */
package com.telvilia.appbase.repository.search

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.telvilia.appbase.common.database.proto.SearchRecord
import java.util.ArrayList

/**
 * The Room DAO of VgoAppDatabase_Impl for the `SearchRecord` table (key `str`). The search screens
 * pass the search type to [deleteById] and [queryRecent]: one clears the history of that type, the
 * other lists it, newest first.
 */
class SearchRecordDao_Impl(private val __db: RoomDatabase) : SearchRecordDao {

    /**
     * The search text is the key, so searching the same text again replaces the old row. Its
     * timestamp and type are updated, which moves it to the top of queryRecent.
     */
    private val __insertionAdapterOfSearchRecord = object : EntityInsertionAdapter<SearchRecord>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `SearchRecord` (`str`,`type`,`timestamp`) VALUES (?,?,?)"

        // Binds the text, the type (widened to a long) and the timestamp, in the column order of
        // the INSERT.
        override fun bind(statement: SupportSQLiteStatement, entity: SearchRecord) {
            statement.bindString(1, entity.str)
            statement.bindLong(2, entity.type.toLong())
            statement.bindLong(3, entity.timestamp)
        }
    }

    /**
     * Removes all records of one type and leaves the other types untouched.
     */
    private val __preparedStmtOfDeleteByType = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM `SearchRecord` WHERE `type` = ?"
    }

    override fun insert(record: SearchRecord) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfSearchRecord.insert(record)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun deleteById(id: Int) {
        __db.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfDeleteByType.acquire()
        // The id is widened to a long and fills the only placeholder, the type filter.
        _stmt.bindLong(1, id.toLong())
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            // The shared statement is returned in the outer finally, even when the delete throws.
            __preparedStmtOfDeleteByType.release(_stmt)
        }
    }

    override fun queryRecent(count: Int): ArrayList<SearchRecord> {
        val _statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM `SearchRecord` WHERE `type` = ? ORDER BY `timestamp` DESC", 1
        )
        // The only placeholder is the type filter, so the value passed as count picks which type's
        // records come back. They are ordered newest timestamp first.
        _statement.bindLong(1, count.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            // Column indexes are looked up once, before the loop, and reused for every row.
            val str = getColumnIndexOrThrow(_cursor, "str")
            val type = getColumnIndexOrThrow(_cursor, "type")
            val timestamp = getColumnIndexOrThrow(_cursor, "timestamp")
            // The list is sized from the cursor's row count, and an empty result gives an empty
            // list.
            val result = ArrayList<SearchRecord>(_cursor.count)
            while (_cursor.moveToNext()) {
                result.add(SearchRecord(_cursor.getString(str), _cursor.getInt(type), _cursor.getLong(timestamp)))
            }
            return result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * The entity needs no type converters, so the list is empty.
     */
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
