package app.sqlite

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The settings a platform SQLite open helper is built from (OwnerStoreSupplier's last kind builds
 * a [ConfiguredSqliteHelper] from them).
 */
class DatabaseConfig(
    val context: Context,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val noBackupFiles: Boolean,
    val enabled: Boolean,
) {
    /** Whether write-ahead logging is turned on for the helper. */
    var writeAheadLogging: Boolean = false
}
