package app.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import app.game.callbacks.GenericCallbackHolder

/**
 * A platform SQLite open helper that hands each open step to [callback] with the database wrapped
 * as a support database; the wrapped database is kept in [dbRef]'s target and
 * the platform one in its extra. [allowDataLossOnRecovery]
 * is kept for the caller's recovery policy.
 */
class ConfiguredSqliteHelper(
    context: Context,
    name: String?,
    val dbRef: GenericCallbackHolder,
    val callback: SupportSQLiteOpenHelper.Callback,
    val allowDataLossOnRecovery: Boolean,
) : SQLiteOpenHelper(context, name, null, callback.version) {

    /** The held wrapper of [db], made anew when the platform database changed. */
    private fun wrap(db: SQLiteDatabase): SupportSQLiteDatabase {
        val current = dbRef.target as SupportSQLiteDatabase?
        if (current != null && dbRef.extra === db) {
            return current
        }
        // The served sqlite-framework's wrapper of a platform database is internal to Kotlin
        // callers, so it is built through its public constructor.
        val wrapper = Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteDatabase")
            .getConstructor(SQLiteDatabase::class.java)
            .newInstance(db) as SupportSQLiteDatabase
        dbRef.target = wrapper
        dbRef.extra = db
        return wrapper
    }

    override fun onConfigure(db: SQLiteDatabase) {
        callback.onConfigure(wrap(db))
    }

    override fun onCreate(db: SQLiteDatabase) {
        callback.onCreate(wrap(db))
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        callback.onUpgrade(wrap(db), oldVersion, newVersion)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        callback.onDowngrade(wrap(db), oldVersion, newVersion)
    }

    override fun onOpen(db: SQLiteDatabase) {
        callback.onOpen(wrap(db))
    }

    override fun close() {
        super.close()
        dbRef.target = null
        dbRef.extra = null
    }
}
