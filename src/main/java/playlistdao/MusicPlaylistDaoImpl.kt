/*
 * Reads and writes MusicInfo rows through Room. Inserts, updates and deletes each run in their own
 * transaction, which commits only when the write finishes without throwing. Both queries go
 * through readAll, which turns rows into MusicInfo with readRow and then frees the cursor and the
 * query. delete reuses deleteByFilePaths, so rows are removed by file path alone.
 */
package playlistdao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.EntityWriteAdapter
import com.telvilia.chatroom.repository.music.db.MusicPlaylistDao
import music.MusicInfo

/**
 * The Room DAO of the room-wide playlist, the `MusicInfo` table keyed by the file path. A song is
 * looked up by its key, the file path; the newest like comes first.
 */
class MusicPlaylistDaoImpl(private val __db: RoomDatabase) : MusicPlaylistDao {

    /**
     * Binds the seven columns in the order of the column list; a row whose key already exists is
     * replaced rather than rejected.
     */
    private val __insertionAdapter = object : EntityInsertionAdapter<MusicInfo>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `MusicInfo` (`title`,`artist`,`filePath`,`isAdd`,`isLike`,`likeTimestamp`,`manual`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: MusicInfo) {
            statement.bindString(1, entity.title)
            statement.bindString(2, entity.artist)
            statement.bindString(3, entity.filePath)
            // Booleans are stored as 1 or 0, and readRow turns any non-zero value back into true.
            statement.bindLong(4, if (entity.isAdd) 1L else 0L)
            statement.bindLong(5, if (entity.isLike) 1L else 0L)
            statement.bindLong(6, entity.likeTimestamp)
            statement.bindLong(7, if (entity.manual) 1L else 0L)
        }
    }

    /**
     * Used only by update, whose returned row count comes from this adapter's handle call.
     */
    private val __updateAdapter = EntityWriteAdapter(__db, 2)

    /**
     * The whole list is written in one transaction: if any insert throws, setTransactionSuccessful
     * is skipped and endTransaction rolls back every row of the list.
     */
    override fun insert(musicInfoList: ArrayList<MusicInfo>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapter.insert(musicInfoList)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun getAll(): ArrayList<MusicInfo> =
        readAll(RoomSQLiteQuery.acquire("SELECT * FROM MusicInfo", 0))

    /**
     * songId is matched against filePath. The list can hold zero or more rows, sorted by
     * likeTimestamp with the largest first.
     */
    override fun getByKey(songId: String): ArrayList<MusicInfo> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM MusicInfo WHERE filePath = ? ORDER BY likeTimestamp DESC", 1)
        statement.bindString(1, songId)
        return readAll(statement)
    }

    /**
     * Only each entity's filePath is used, so its other fields need not match the stored row.
     */
    override fun delete(musicInfoList: ArrayList<MusicInfo>) {
        deleteByFilePaths(musicInfoList.map { it.filePath })
    }

    override fun update(musicInfo: MusicInfo): Int {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val count = __updateAdapter.handle(musicInfo)
            __db.setTransactionSuccessful()
            return count
        } finally {
            __db.endTransaction()
        }
    }

    override fun deleteByFilePaths(filePaths: List<String>) {
        // An empty list returns before any statement is compiled or any transaction is opened.
        if (filePaths.isEmpty()) return
        __db.assertNotSuspendingTransaction()
        // One placeholder per path: three paths give IN (?,?,?).
        val placeholders = filePaths.joinToString(",") { "?" }
        val statement = __db.compileStatement("DELETE FROM MusicInfo WHERE filePath IN ($placeholders)")
        // SQLite parameters are numbered from 1, hence index + 1.
        filePaths.forEachIndexed { index, path -> statement.bindString(index + 1, path) }
        __db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            // The compiled statement is closed after the transaction ends, whether the delete
            // succeeded or threw.
            statement.close()
        }
    }

    /**
     * Owns the statement it is given: the cursor is closed and the query released even if reading
     * a row throws.
     */
    private fun readAll(statement: RoomSQLiteQuery): ArrayList<MusicInfo> {
        __db.assertNotSuspendingTransaction()
        val cursor = query(__db, statement, false, null)
        try {
            val result = ArrayList<MusicInfo>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(readRow(cursor))
            }
            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }

    companion object {
        /** One row of `MusicInfo` (a `ManualMusicInfo` row has only the first three columns). */
        @JvmStatic
        fun readRow(cursor: Cursor): MusicInfo {
            // A column that is absent from the cursor or holds null reads as an empty string, and
            // an absent numeric column reads as 0. A three-column ManualMusicInfo row therefore
            // reads as isAdd false, isLike false, likeTimestamp 0 and manual false.
            fun text(name: String): String = cursor.getColumnIndex(name).let { if (it < 0 || cursor.isNull(it)) "" else cursor.getString(it) }
            fun number(name: String): Long = cursor.getColumnIndex(name).let { if (it < 0) 0L else cursor.getLong(it) }
            return MusicInfo(
                text("title"),
                text("artist"),
                text("filePath"),
                number("isAdd") != 0L,
                number("isLike") != 0L,
                number("likeTimestamp"),
                number("manual") != 0L,
            )
        }
    }
}
