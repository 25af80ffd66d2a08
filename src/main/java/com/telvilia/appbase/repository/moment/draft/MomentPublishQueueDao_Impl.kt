/*
 * Stores moment items waiting to be published, one or more per account, and reads them back, all
 * through Room on the calling thread. Writes use a reusable insertion adapter or a shared DELETE
 * statement, each run inside its own transaction that is committed only if the statement finishes
 * without throwing. Reads acquire a pooled RoomSQLiteQuery, bind the account id and run it through
 * Room's query helper, and the cursor is closed and the query released in finally. Every method
 * first asserts that it is not called inside a suspending transaction.
 */
package com.telvilia.appbase.repository.moment.draft

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.telvilia.appbase.common.database.proto.MomentPublishQueueItem

/**
 * The Room DAO of VgoAppDatabase_Impl for the `MomentPublishQueueItem` table: moments waiting to
 * be published, by account (`accountId`); the ids the DAO takes are account ids.
 */
class MomentPublishQueueDao_Impl(private val __db: RoomDatabase) : MomentPublishQueueDao {

    private val __insertionAdapterOfMomentPublishQueueItem = object : EntityInsertionAdapter<MomentPublishQueueItem>(__db) {
        // nullif(?, 0) binds NULL instead of an id of 0, so an item not yet saved lets the
        // database choose its key rather than storing 0. Any other id hits the existing row under
        // OR REPLACE and replaces it.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `MomentPublishQueueItem` (`id`,`accountId`,`payloadJson`,`createdAt`) VALUES (nullif(?, 0),?,?,?)"

        // Bind indexes follow the column list above: 1 id, 2 accountId, 3 payloadJson, 4
        // createdAt. Changing one side without the other stores values in the wrong columns.
        override fun bind(statement: SupportSQLiteStatement, entity: MomentPublishQueueItem) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.accountId)
            statement.bindString(3, entity.payloadJson)
            statement.bindLong(4, entity.createdAt)
        }
    }

    /**
     * One compiled statement is shared across calls; acquire hands it out and release returns it,
     * so every acquire must be matched by a release.
     */
    private val __preparedStmtOfDeleteItem = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM `MomentPublishQueueItem` WHERE `accountId` = ?"
    }

    /**
     * COUNT(*) yields exactly one row even when the account has no items, so the result is 0 in
     * that case. The moveToFirst fallback only guards against an empty cursor.
     */
    override fun getItemCount(id: Long): Int {
        val _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `MomentPublishQueueItem` WHERE `accountId` = ?", 1)
        _statement.bindLong(1, id)
        __db.assertNotSuspendingTransaction()
        // false means the cursor is not copied into memory first, and null means there is no
        // cancellation signal.
        val _cursor = query(__db, _statement, false, null)
        try {
            return if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
        } finally {
            // The cursor is closed before the query goes back to the pool, so a pooled query is
            // never reused while its results are still being read.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * With several rows for the account, LIMIT 1 without ORDER BY returns just one of them, and
     * the query does not say which.
     */
    override fun getItem(id: Long): MomentPublishQueueItem? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM `MomentPublishQueueItem` WHERE `accountId` = ? LIMIT 1", 1)
        _statement.bindLong(1, id)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            // No row for the account gives null rather than an exception.
            if (!_cursor.moveToFirst()) return null
            // Columns are looked up by name, so their order in the table does not matter. A
            // missing column makes getColumnIndexOrThrow throw instead of reading a wrong value.
            return MomentPublishQueueItem(
                _cursor.getLong(getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getLong(getColumnIndexOrThrow(_cursor, "accountId")),
                _cursor.getString(getColumnIndexOrThrow(_cursor, "payloadJson")),
                _cursor.getLong(getColumnIndexOrThrow(_cursor, "createdAt")),
            )
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Removes every queued row of the account, not a single item.
     */
    override fun deleteItem(id: Long) {
        __db.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfDeleteItem.acquire()
        _stmt.bindLong(1, id)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            // The statement is returned to the shared holder even when the delete throws.
            __preparedStmtOfDeleteItem.release(_stmt)
        }
    }

    /**
     * Returns the row id the insert produced; under OR REPLACE an existing id is overwritten
     * instead of failing.
     */
    override fun insertItem(item: MomentPublishQueueItem): Long {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val _result = __insertionAdapterOfMomentPublishQueueItem.insertAndReturnId(item)
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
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
