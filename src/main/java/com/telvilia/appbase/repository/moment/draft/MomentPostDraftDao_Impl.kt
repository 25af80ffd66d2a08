/*
 * Keeps at most one moment-post draft per account. saveDraft writes with INSERT OR REPLACE, so
 * saving again for the same account overwrites the earlier draft; getDraft reads it back, and
 * deleteDraft removes it. Writes run in a transaction that is ended in finally; the read closes
 * its cursor and releases its query in finally.
 */
package com.telvilia.appbase.repository.moment.draft

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.telvilia.appbase.common.database.proto.MomentPostDraft

/**
 * The Room DAO of VgoAppDatabase_Impl for the `MomentPostDraft` table, one draft per account
 * (key `accountId`); the ids the DAO takes are account ids.
 */
class MomentPostDraftDao_Impl(private val __db: RoomDatabase) : MomentPostDraftDao {

    private val __insertionAdapterOfMomentPostDraft = object : EntityInsertionAdapter<MomentPostDraft>(__db) {
        // Because accountId is the key, OR REPLACE swaps out any earlier draft of the account
        // instead of failing.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `MomentPostDraft` (`accountId`,`content`,`imagesJson`,`visibleRange`,`topicJson`,`mentionsJson`,`updatedAt`) VALUES (?,?,?,?,?,?,?)"

        // Indexes 1 to 7 follow the column list above, and readRow reads the same columns back by
        // name.
        override fun bind(statement: SupportSQLiteStatement, entity: MomentPostDraft) {
            statement.bindLong(1, entity.accountId)
            val content = entity.content
            if (content == null) statement.bindNull(2) else statement.bindString(2, content)
            // imagesJson is bound with bindString, unlike content, topicJson and mentionsJson,
            // which may be NULL; so it must not be null.
            statement.bindString(3, entity.imagesJson)
            statement.bindLong(4, entity.visibleRange.toLong())
            val topicJson = entity.topicJson
            if (topicJson == null) statement.bindNull(5) else statement.bindString(5, topicJson)
            val mentionsJson = entity.mentionsJson
            if (mentionsJson == null) statement.bindNull(6) else statement.bindString(6, mentionsJson)
            statement.bindLong(7, entity.updatedAt)
        }
    }

    /**
     * One compiled statement, reused through acquire/release, keyed on the account id.
     */
    private val __preparedStmtOfDeleteDraft = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM `MomentPostDraft` WHERE `accountId` = ?"
    }

    /**
     * Returns null when the account has no saved draft.
     */
    override fun getDraft(id: Long): MomentPostDraft? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM `MomentPostDraft` WHERE `accountId` = ?", 1)
        _statement.bindLong(1, id)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            return if (_cursor.moveToFirst()) readRow(_cursor) else null
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * One draft per call; the transaction makes the replace all-or-nothing.
     */
    override fun saveDraft(draft: MomentPostDraft) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfMomentPostDraft.insert(draft)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Returns nothing: deleting an account that has no draft changes no row and is not an error.
     */
    override fun deleteDraft(id: Long) {
        __db.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfDeleteDraft.acquire()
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
            __preparedStmtOfDeleteDraft.release(_stmt)
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

        private fun readRow(cursor: Cursor): MomentPostDraft {
            val accountId = getColumnIndexOrThrow(cursor, "accountId")
            val content = getColumnIndexOrThrow(cursor, "content")
            val imagesJson = getColumnIndexOrThrow(cursor, "imagesJson")
            val visibleRange = getColumnIndexOrThrow(cursor, "visibleRange")
            val topicJson = getColumnIndexOrThrow(cursor, "topicJson")
            val mentionsJson = getColumnIndexOrThrow(cursor, "mentionsJson")
            val updatedAt = getColumnIndexOrThrow(cursor, "updatedAt")
            // The arguments are positional and must follow the MomentPostDraft constructor order.
            // For nullable columns, a NULL is checked with isNull before getString.
            return MomentPostDraft(
                cursor.getLong(accountId),
                if (cursor.isNull(content)) null else cursor.getString(content),
                cursor.getString(imagesJson),
                cursor.getInt(visibleRange),
                if (cursor.isNull(topicJson)) null else cursor.getString(topicJson),
                if (cursor.isNull(mentionsJson)) null else cursor.getString(mentionsJson),
                cursor.getLong(updatedAt),
            )
        }
    }
}
