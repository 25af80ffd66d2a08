/*
 * Binds and reads the sixteen ApplySysMsg columns by hand. The insert adapter, the two shared
 * statements and the write adapters are built once per DAO and reused by every call. Reads go
 * through readRow, which finds each column by name; single-row reads also pass through
 * querySingle. Each write runs in its own transaction, so a list either lands whole or not at all,
 * and each query releases its cursor and statement in a finally block.
 */
package dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.EntityWriteAdapter
import com.telvilia.appbase.repository.apply.db.ApplySysMsgDao
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg

/**
 * The Room DAO of ApplySysMsgDatabase_Impl for the `ApplySysMsg` table, whose key is (`ownerId`,
 * `accountId`, `msgType`). The queries are those declared on [ApplySysMsgDao]; deletes and updates
 * of whole rows go through [EntityWriteAdapter] kinds 4 and 5.
 */
class ApplySysMsgDao_Impl(private val __db: RoomDatabase) : ApplySysMsgDao {

    /** OnConflictStrategy.IGNORE: a row whose key is already stored is skipped. */
    private val __insertionAdapterOfApplySysMsg = object : EntityInsertionAdapter<Any>(__db) {
        // The column order in this list sets the index every bind call below uses, so reordering
        // it means renumbering bind.
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `ApplySysMsg` (`msgType`,`ownerId`,`faceImage`,`shortId`,`nickName`,`gender`,`targetId`,`type`,`externalBizId`,`eventType`,`content`,`iconUrl`,`activeMedals`,`hasRead`,`timestamp`,`accountId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // The adapter is typed on Any, so entity is cast here; passing anything but an ApplySysMsg
        // throws ClassCastException.
        override fun bind(statement: SupportSQLiteStatement, entity: Any) {
            val e = entity as ApplySysMsg
            statement.bindLong(1, e.msgType.toLong())
            statement.bindLong(2, e.ownerId)
            val faceImage = e.faceImage
            if (faceImage == null) statement.bindNull(3) else statement.bindString(3, faceImage)
            val shortId = e.shortId
            if (shortId == null) statement.bindNull(4) else statement.bindString(4, shortId)
            val nickName = e.nickName
            if (nickName == null) statement.bindNull(5) else statement.bindString(5, nickName)
            statement.bindLong(6, e.gender.toLong())
            statement.bindLong(7, e.targetId)
            statement.bindLong(8, e.type.toLong())
            // externalBizId is bound without a null branch, and readRow reads it back with
            // getString and no isNull check.
            statement.bindString(9, e.externalBizId)
            statement.bindLong(10, e.eventType.toLong())
            val content = e.content
            if (content == null) statement.bindNull(11) else statement.bindString(11, content)
            val iconUrl = e.iconUrl
            if (iconUrl == null) statement.bindNull(12) else statement.bindString(12, iconUrl)
            val activeMedals = e.activeMedals
            if (activeMedals == null) statement.bindNull(13) else statement.bindString(13, activeMedals)
            // hasRead is stored as 1 or 0; readRow turns any non-zero value back into true.
            statement.bindLong(14, if (e.hasRead) 1L else 0L)
            statement.bindLong(15, e.timestamp)
            statement.bindLong(16, e.accountId)
        }
    }

    private val __deletionAdapterOfApplySysMsg = EntityWriteAdapter(__db, 4)

    private val __updateAdapterOfApplySysMsg = EntityWriteAdapter(__db, 5)

    /**
     * Removes every row whose receiver is the given account, whatever its owner or message type.
     */
    private val __preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "delete from ApplySysMsg where accountId = ?"
    }

    /**
     * Marks as read each unread row stamped at or before the bound; e.g. unread rows at 100 and
     * 250 with a bound of 200 change only the first.
     */
    private val __preparedStmtOfCountSince = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "update ApplySysMsg set hasRead = 1 where hasRead = 0 and timestamp <= ?"
    }

    // The interface's queries name the receiver's column toUid; the table (ApplySysMsg.accountId, the
    // migration's schema) holds it as accountId.
    override fun queryListById(uid: Long): ArrayList<ApplySysMsg> {
        // The 1 is the number of bind arguments the query holds.
        val _statement = RoomSQLiteQuery.acquire("select * from ApplySysMsg where accountId=?", 1)
        _statement.bindLong(1, uid)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            // The cursor's count sizes the list; no match gives an empty list, not null.
            val _result = ArrayList<ApplySysMsg>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(readRow(_cursor))
            }
            return _result
        } finally {
            // The finally block runs even when readRow throws on a missing column, so the cursor
            // is closed and the statement is handed back to Room either way.
            _cursor.close()
            _statement.release()
        }
    }

    override fun findSysMsg(ownerId: Long, uid: Long): ApplySysMsg? {
        // With limit 1 and no order by, the row returned among several message types for the same
        // pair is whichever SQLite yields first.
        val _statement = RoomSQLiteQuery.acquire("select * from ApplySysMsg where ownerId=? and accountId=? limit 1", 2)
        _statement.bindLong(1, ownerId)
        _statement.bindLong(2, uid)
        return querySingle(_statement)
    }

    // The interface's msgIndex is the message's other Long key, its sender's ownerId.
    override fun queryByKeys(uid: Long, index: Long): ApplySysMsg? {
        // This query has no limit; querySingle still reads only the first row.
        val _statement = RoomSQLiteQuery.acquire("select * from ApplySysMsg where accountId=? and ownerId=?", 2)
        _statement.bindLong(1, uid)
        _statement.bindLong(2, index)
        return querySingle(_statement)
    }

    override fun insert(msg: ApplySysMsg) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Under the IGNORE strategy, a message whose key is already stored leaves the stored
            // row unchanged and raises no error.
            __insertionAdapterOfApplySysMsg.insert(msg)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun insertAll(msg: List<ApplySysMsg>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The whole list goes in one transaction, so a failure part way leaves none of it
            // inserted.
            __insertionAdapterOfApplySysMsg.insert(msg)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun update(msg: ApplySysMsg): Int {
        __db.assertNotSuspendingTransaction()
        var _total = 0
        __db.beginTransaction()
        try {
            // The value from handle is kept and returned from inside try; the finally block still
            // ends the transaction after that value is computed.
            _total += __updateAdapterOfApplySysMsg.handle(msg)
            __db.setTransactionSuccessful()
            return _total
        } finally {
            __db.endTransaction()
        }
    }

    override fun delete(msgs: List<ApplySysMsg>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Every delete in the list shares one transaction, so they commit together.
            __deletionAdapterOfApplySysMsg.handleMultiple(msgs)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun updateAll(msg: ArrayList<ApplySysMsg>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // As with delete, all updates share one transaction.
            __updateAdapterOfApplySysMsg.handleMultiple(msg)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun deleteById(id: Long): Int {
        __db.assertNotSuspendingTransaction()
        // The shared statement is acquired once per call and must be released, which the outer
        // finally does even when the transaction throws.
        val _stmt = __preparedStmtOfDeleteById.acquire()
        _stmt.bindLong(1, id)
        try {
            __db.beginTransaction()
            try {
                // executeUpdateDelete gives the number of rows removed, 0 when the account has
                // none.
                val _result = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteById.release(_stmt)
        }
    }

    override fun countSince(timestamp: Long): Int {
        __db.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfCountSince.acquire()
        _stmt.bindLong(1, timestamp)
        try {
            __db.beginTransaction()
            try {
                // Here the count is the number of rows switched to read, e.g. 1 in the example
                // above.
                val _result = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfCountSince.release(_stmt)
        }
    }

    /** Runs a query for at most one row and returns it, or null when none matches. */
    private fun querySingle(statement: RoomSQLiteQuery): ApplySysMsg? {
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, statement, false, null)
        try {
            // moveToFirst is false on an empty cursor, which gives null.
            return if (_cursor.moveToFirst()) readRow(_cursor) else null
        } finally {
            _cursor.close()
            statement.release()
        }
    }

    companion object {
        /**
         * Every column is a plain integer or text value, so no type converters are needed.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

        /** Reads one `ApplySysMsg` row at the cursor's position. */
        private fun readRow(cursor: Cursor): ApplySysMsg {
            // Indices are looked up by name on every row, so select * need not return columns in
            // any set order; a missing column throws.
            val msgType = getColumnIndexOrThrow(cursor, "msgType")
            val ownerId = getColumnIndexOrThrow(cursor, "ownerId")
            val faceImage = getColumnIndexOrThrow(cursor, "faceImage")
            val shortId = getColumnIndexOrThrow(cursor, "shortId")
            val nickName = getColumnIndexOrThrow(cursor, "nickName")
            val gender = getColumnIndexOrThrow(cursor, "gender")
            val targetId = getColumnIndexOrThrow(cursor, "targetId")
            val type = getColumnIndexOrThrow(cursor, "type")
            val externalBizId = getColumnIndexOrThrow(cursor, "externalBizId")
            val eventType = getColumnIndexOrThrow(cursor, "eventType")
            val content = getColumnIndexOrThrow(cursor, "content")
            val iconUrl = getColumnIndexOrThrow(cursor, "iconUrl")
            val activeMedals = getColumnIndexOrThrow(cursor, "activeMedals")
            val hasRead = getColumnIndexOrThrow(cursor, "hasRead")
            val timestamp = getColumnIndexOrThrow(cursor, "timestamp")
            val accountId = getColumnIndexOrThrow(cursor, "accountId")
            // The arguments follow the ApplySysMsg constructor's parameter order, which is also
            // the order of the insert's column list.
            return ApplySysMsg(
                cursor.getInt(msgType),
                cursor.getLong(ownerId),
                if (cursor.isNull(faceImage)) null else cursor.getString(faceImage),
                if (cursor.isNull(shortId)) null else cursor.getString(shortId),
                if (cursor.isNull(nickName)) null else cursor.getString(nickName),
                cursor.getInt(gender),
                cursor.getLong(targetId),
                cursor.getInt(type),
                cursor.getString(externalBizId),
                cursor.getInt(eventType),
                if (cursor.isNull(content)) null else cursor.getString(content),
                if (cursor.isNull(iconUrl)) null else cursor.getString(iconUrl),
                if (cursor.isNull(activeMedals)) null else cursor.getString(activeMedals),
                cursor.getInt(hasRead) != 0,
                cursor.getLong(timestamp),
                cursor.getLong(accountId),
            )
        }
    }
}
