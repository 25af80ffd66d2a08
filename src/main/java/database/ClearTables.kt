package database

import androidx.room.RoomDatabase

/**
 * Deletes every row of [tables] in one transaction, then checkpoints the write-ahead log and
 * vacuums the file when no transaction is open (what a generated clearAllTables does).
 */
fun clearTables(database: RoomDatabase, vararg tables: String) {
    database.assertNotMainThread()
    val db = database.openHelper.writableDatabase
    try {
        database.beginTransaction()
        for (table in tables) {
            db.execSQL("DELETE FROM `$table`")
        }
        database.setTransactionSuccessful()
    } finally {
        database.endTransaction()
        db.query("PRAGMA wal_checkpoint(FULL)").close()
        if (!db.inTransaction()) {
            db.execSQL("VACUUM")
        }
    }
}
