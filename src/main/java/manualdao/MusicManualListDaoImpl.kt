/*
 * Stores and reads manually picked songs in the ManualMusicInfo table through Room. insert writes
 * a whole list in one transaction and replaces any row that conflicts on a key. getAll reads every
 * row through the playlist DAO's row reader and flags each song as manual.
 */
package manualdao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.telvilia.chatroom.repository.music.db.MusicManualListDao
import music.MusicInfo
import playlistdao.MusicPlaylistDaoImpl

/**
 * The Room DAO of the songs picked on the mic seats, the `ManualMusicInfo` table (title, artist
 * and file path, keyed by the path); its songs read back as manual ones.
 */
class MusicManualListDaoImpl(private val __db: RoomDatabase) : MusicManualListDao {

    private val __insertionAdapter = object : EntityInsertionAdapter<MusicInfo>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `ManualMusicInfo` (`title`,`artist`,`filePath`) VALUES (?,?,?)"

        // Indexes 1 to 3 match the placeholders in the column order title, artist, filePath.
        override fun bind(statement: SupportSQLiteStatement, entity: MusicInfo) {
            statement.bindString(1, entity.title)
            statement.bindString(2, entity.artist)
            statement.bindString(3, entity.filePath)
        }
    }

    override fun insert(musicInfoList: ArrayList<MusicInfo>) {
        __db.assertNotSuspendingTransaction()
        // One transaction makes the list all-or-nothing: if any insert throws, endTransaction runs
        // without setTransactionSuccessful and rolls the whole list back.
        __db.beginTransaction()
        try {
            __insertionAdapter.insert(musicInfoList)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun getAll(): ArrayList<MusicInfo> {
        __db.assertNotSuspendingTransaction()
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM ManualMusicInfo", 0)
        val cursor = query(__db, statement, false, null)
        try {
            val result = ArrayList<MusicInfo>(cursor.count)
            while (cursor.moveToNext()) {
                // Every row in this table is a manual pick, so each song is flagged manual before
                // it is added.
                result.add(MusicPlaylistDaoImpl.readRow(cursor).also { it.manual = true })
            }
            return result
        } finally {
            // The cursor is closed and the pooled query released even when reading a row throws.
            cursor.close()
            statement.release()
        }
    }
}
