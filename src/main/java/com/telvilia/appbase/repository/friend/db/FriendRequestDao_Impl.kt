/*
 * Reads and writes friend-request system messages in Room. Every write follows one pattern: begin
 * a transaction, do the work, mark it successful, and end it in finally, so a throw rolls the
 * change back. Every read acquires a RoomSQLiteQuery, runs it through query(), and closes the
 * cursor and releases the statement in finally. Both insert statements bind through the shared
 * bindRow, and every read maps rows through readRow, so the column order in the SQL and in those
 * two helpers must stay in step. Each method first calls assertNotSuspendingTransaction, so these
 * blocking calls are rejected from inside a coroutine transaction.
 */
package com.telvilia.appbase.repository.friend.db

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.EntityWriteAdapter
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg

/**
 * The Room DAO of [FriendRequestDatabase_Impl] for the `AddFriendSysMsg` table, whose key is
 * (`userAId`, `accountId`, `relationType`). Deletes and updates of whole rows go through
 * [EntityWriteAdapter] kinds 0 and 1.
 */
class FriendRequestDao_Impl(private val __db: RoomDatabase) : FriendRequestDao {

    /** Inserts a row, replacing a stored row with the same key. */
    private val __insertionAdapterOfAddFriendSysMsg = object : EntityInsertionAdapter<Any>(__db) {
        // With OR REPLACE, a row that has the same key is removed and the new one inserted, so
        // insert and insertAll never fail on a duplicate key: the last write wins.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `AddFriendSysMsg` (`relationType`,`changeType`,`userAComment`,`userACommentRecently`,`userAFaceImage`,`userAGender`,`userAActiveMedals`,`userAId`,`userANickname`,`userBId`,`hasRead`,`timestamp`,`accountId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: Any) {
            // The adapter is typed Any, so an entity that is not an AddFriendSysMsg throws
            // ClassCastException here, not at compile time.
            bindRow(statement, entity as AddFriendSysMsg)
        }
    }

    /** The insert half of [upsertAll]: aborts on a stored key, so the upsert updates that row. */
    private val __insertionAdapterOfAddFriendSysMsg_1 = object : EntityInsertionAdapter<Any>(__db) {
        // A plain INSERT throws a constraint error on a stored key; EntityUpsertionAdapter catches
        // that error and runs the update instead.
        override fun createQuery(): String =
            "INSERT INTO `AddFriendSysMsg` (`relationType`,`changeType`,`userAComment`,`userACommentRecently`,`userAFaceImage`,`userAGender`,`userAActiveMedals`,`userAId`,`userANickname`,`userBId`,`hasRead`,`timestamp`,`accountId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: Any) {
            bindRow(statement, entity as AddFriendSysMsg)
        }
    }

    private val __deletionAdapterOfAddFriendSysMsg = EntityWriteAdapter(__db, 0)

    private val __updateAdapterOfAddFriendSysMsg = EntityWriteAdapter(__db, 1)

    /**
     * Pairs the plain insert with its own kind-1 write adapter, a separate instance from
     * __updateAdapterOfAddFriendSysMsg.
     */
    private val __upsertionAdapterOfAddFriendSysMsg =
        EntityUpsertionAdapter(__insertionAdapterOfAddFriendSysMsg_1, EntityWriteAdapter(__db, 1))

    /**
     * One compiled statement, reused through acquire/release. It matches on timestamp only, so it
     * removes every row with that timestamp, whatever its key or account.
     */
    private val __preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM `AddFriendSysMsg` WHERE `timestamp` = ?"
    }

    /**
     * A single row, written through the OR REPLACE adapter.
     */
    override fun insert(data: AddFriendSysMsg) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfAddFriendSysMsg.insert(data)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * The whole list goes in one transaction: either every row is stored or, if one throws, none
     * is. An empty list commits nothing.
     */
    override fun insertAll(data: ArrayList<AddFriendSysMsg>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfAddFriendSysMsg.insert(data)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * The result is the number of rows handle() changed, 0 when no row has the entity's key. The
     * return inside try still runs endTransaction after setTransactionSuccessful, so the change
     * commits.
     */
    override fun update(data: AddFriendSysMsg): Int {
        __db.assertNotSuspendingTransaction()
        var _total = 0
        __db.beginTransaction()
        try {
            _total += __updateAdapterOfAddFriendSysMsg.handle(data)
            __db.setTransactionSuccessful()
            return _total
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * All rows are deleted in one transaction, so a failure partway through deletes none.
     */
    override fun deleteAll(data: ArrayList<AddFriendSysMsg>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __deletionAdapterOfAddFriendSysMsg.handleMultiple(data)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Each row is inserted, or updated when its key is already stored, all in one transaction.
     * Mixing new and existing keys in one list is fine.
     */
    override fun upsertAll(data: List<AddFriendSysMsg>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __upsertionAdapterOfAddFriendSysMsg.upsert(data)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * The statement is bound before the transaction starts. The inner finally ends the transaction
     * before the outer one releases the statement. The result is the number of rows deleted, 0
     * when no timestamp matched.
     */
    override fun delete(timestamp: Long): Int {
        __db.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfDelete.acquire()
        _stmt.bindLong(1, timestamp)
        try {
            __db.beginTransaction()
            try {
                val _result = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDelete.release(_stmt)
        }
    }

    /**
     * Binds the three key columns. relationType is widened to Long because SQLite binds integers
     * as longs. Because the key is unique, LIMIT 1 returns at most the one matching row, and null
     * is returned when there is none.
     */
    override fun findRequest(userAId: Long, relationType: Int, accountId: Long): AddFriendSysMsg? {
        val _sql = "SELECT * FROM `AddFriendSysMsg` WHERE `userAId` = ? AND `relationType` = ? AND `accountId` = ? LIMIT 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 3)
        _statement.bindLong(1, userAId)
        _statement.bindLong(2, relationType.toLong())
        _statement.bindLong(3, accountId)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            return if (_cursor.moveToFirst()) readRow(_cursor) else null
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun listByAccountId(accountId: Long): ArrayList<AddFriendSysMsg> {
        val _sql = "SELECT * FROM `AddFriendSysMsg` WHERE `accountId` = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, accountId)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            // cursor.count presizes the list. No match gives an empty list, never null.
            val _result = ArrayList<AddFriendSysMsg>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(readRow(_cursor))
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun countByAccountId(accountId: Long): Int {
        val _sql = "SELECT COUNT(*) FROM `AddFriendSysMsg` WHERE `accountId` = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, accountId)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            // COUNT(*) always yields one row, so the 0 fallback only guards a cursor with no rows.
            return if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    companion object {
        /**
         * Empty because every column is an int, long, string or boolean, so no type converter is
         * needed.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

        /** Binds the 13 columns of [entity] in the order of the insert statements. */
        private fun bindRow(statement: SupportSQLiteStatement, entity: AddFriendSysMsg) {
            // Indexes 1 to 13 follow the column list of both INSERT statements. Nullable strings
            // bind NULL, while userBId is bound with bindString and so must not be null.
            statement.bindLong(1, entity.relationType.toLong())
            statement.bindLong(2, entity.changeType.toLong())
            val userAComment = entity.userAComment
            if (userAComment == null) statement.bindNull(3) else statement.bindString(3, userAComment)
            val userACommentRecently = entity.userACommentRecently
            if (userACommentRecently == null) statement.bindNull(4) else statement.bindString(4, userACommentRecently)
            val userAFaceImage = entity.userAFaceImage
            if (userAFaceImage == null) statement.bindNull(5) else statement.bindString(5, userAFaceImage)
            statement.bindLong(6, entity.userAGender.toLong())
            val userAActiveMedals = entity.userAActiveMedals
            if (userAActiveMedals == null) statement.bindNull(7) else statement.bindString(7, userAActiveMedals)
            statement.bindLong(8, entity.userAId)
            val userANickname = entity.userANickname
            if (userANickname == null) statement.bindNull(9) else statement.bindString(9, userANickname)
            statement.bindString(10, entity.userBId)
            // SQLite has no boolean type: true is stored as 1 and false as 0.
            statement.bindLong(11, if (entity.hasRead) 1L else 0L)
            statement.bindLong(12, entity.timestamp)
            statement.bindLong(13, entity.accountId)
        }

        /** Reads one `AddFriendSysMsg` row at the cursor's position. */
        private fun readRow(cursor: Cursor): AddFriendSysMsg {
            // Indexes are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws IllegalArgumentException.
            val relationType = getColumnIndexOrThrow(cursor, "relationType")
            val changeType = getColumnIndexOrThrow(cursor, "changeType")
            val userAComment = getColumnIndexOrThrow(cursor, "userAComment")
            val userACommentRecently = getColumnIndexOrThrow(cursor, "userACommentRecently")
            val userAFaceImage = getColumnIndexOrThrow(cursor, "userAFaceImage")
            val userAGender = getColumnIndexOrThrow(cursor, "userAGender")
            val userAActiveMedals = getColumnIndexOrThrow(cursor, "userAActiveMedals")
            val userAId = getColumnIndexOrThrow(cursor, "userAId")
            val userANickname = getColumnIndexOrThrow(cursor, "userANickname")
            val userBId = getColumnIndexOrThrow(cursor, "userBId")
            val hasRead = getColumnIndexOrThrow(cursor, "hasRead")
            val timestamp = getColumnIndexOrThrow(cursor, "timestamp")
            val accountId = getColumnIndexOrThrow(cursor, "accountId")
            // The arguments are positional and must follow the AddFriendSysMsg constructor order.
            // The stored 1 in hasRead reads back as true through the != 0 test.
            return AddFriendSysMsg(
                cursor.getInt(relationType),
                cursor.getInt(changeType),
                if (cursor.isNull(userAComment)) null else cursor.getString(userAComment),
                if (cursor.isNull(userACommentRecently)) null else cursor.getString(userACommentRecently),
                if (cursor.isNull(userAFaceImage)) null else cursor.getString(userAFaceImage),
                cursor.getInt(userAGender),
                if (cursor.isNull(userAActiveMedals)) null else cursor.getString(userAActiveMedals),
                cursor.getLong(userAId),
                if (cursor.isNull(userANickname)) null else cursor.getString(userANickname),
                cursor.getString(userBId),
                cursor.getInt(hasRead) != 0,
                cursor.getLong(timestamp),
                cursor.getLong(accountId),
            )
        }
    }
}
