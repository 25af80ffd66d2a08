/*
 * Caches the opening-page ads in a Room table and reads them back by id. insertAds writes a whole
 * list in one transaction through an INSERT OR REPLACE adapter, deleteAll empties the table
 * through a shared statement, and getAds maps each cursor row with readRow. All three assert they
 * are not inside a suspending transaction. Each commits or ends its transaction and returns its
 * pooled statement in finally.
 */
package com.telvilia.appbase.repository.openingpageads

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.ads.OpeningPageAd

/**
 * The Room DAO of VgoAppDatabase_Impl for the `OpeningPageAds` table (key `id`), with the queries
 * OpeningPageAdsDao declares.
 */
class OpeningPageAdsDao_Impl(private val __db: RoomDatabase) : OpeningPageAdsDao {

    /**
     * Without nullif, the id is stored exactly as given, 0 included. An ad whose id already exists
     * replaces the stored row.
     */
    private val __insertionAdapterOfOpeningPageAd = object : EntityInsertionAdapter<OpeningPageAd>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `OpeningPageAds` (`id`,`imageUrl`,`linkUrl`,`weight`,`startTimestamp`,`endTimestamp`) VALUES (?,?,?,?,?,?)"

        // The two url columns are nullable, so a null is bound as SQL NULL; bindString does not
        // take null. The Int weight is widened to a long because SQLite binds integers as longs.
        override fun bind(statement: SupportSQLiteStatement, entity: OpeningPageAd) {
            statement.bindLong(1, entity.id)
            val imageUrl = entity.imageUrl
            if (imageUrl == null) statement.bindNull(2) else statement.bindString(2, imageUrl)
            val linkUrl = entity.linkUrl
            if (linkUrl == null) statement.bindNull(3) else statement.bindString(3, linkUrl)
            statement.bindLong(4, entity.weight.toLong())
            statement.bindLong(5, entity.startTimestamp)
            statement.bindLong(6, entity.endTimestamp)
        }
    }

    /**
     * Has no WHERE clause, so every stored ad is removed. SQLite matches the table name regardless
     * of case, so this is the same table the insert writes.
     */
    private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM openingpageads"
    }

    /**
     * The declared return type is nullable, but this body always returns a list, which is empty
     * when no row matches.
     */
    override fun getAds(id: Long): ArrayList<OpeningPageAd>? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM openingpageads WHERE id = ?", 1)
        _statement.bindLong(1, id)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            // The cursor's row count sets the list capacity, so adding rows never grows it.
            val result = ArrayList<OpeningPageAd>(_cursor.count)
            while (_cursor.moveToNext()) {
                // readRow maps the row the cursor currently sits on; moveToNext must already have
                // moved it.
                result.add(readRow(_cursor))
            }
            return result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * A null list is treated as empty, so the transaction commits with nothing inserted. The whole
     * list goes in under one transaction: if one row fails, none is kept.
     */
    override fun insertAds(ads: ArrayList<OpeningPageAd>?) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfOpeningPageAd.insert(ads ?: emptyList())
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Takes no arguments, so the shared statement is executed without binding anything.
     */
    override fun deleteAll() {
        __db.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfDeleteAll.acquire()
        // The statement is released in the outer finally, so it goes back to the holder even if
        // opening the transaction fails.
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

        /**
         * Column indexes are looked up again for every row. A column missing from the cursor makes
         * the lookup throw instead of yielding a default.
         */
        private fun readRow(cursor: Cursor): OpeningPageAd {
            val id = getColumnIndexOrThrow(cursor, "id")
            val imageUrl = getColumnIndexOrThrow(cursor, "imageUrl")
            val linkUrl = getColumnIndexOrThrow(cursor, "linkUrl")
            val weight = getColumnIndexOrThrow(cursor, "weight")
            val startTimestamp = getColumnIndexOrThrow(cursor, "startTimestamp")
            val endTimestamp = getColumnIndexOrThrow(cursor, "endTimestamp")
            // imageUrl and linkUrl are checked with isNull first so that NULL becomes a Kotlin
            // null rather than being read as text; the other columns are read directly.
            return OpeningPageAd(
                cursor.getLong(id),
                if (cursor.isNull(imageUrl)) null else cursor.getString(imageUrl),
                if (cursor.isNull(linkUrl)) null else cursor.getString(linkUrl),
                cursor.getInt(weight),
                cursor.getLong(startTimestamp),
                cursor.getLong(endTimestamp),
            )
        }
    }
}
