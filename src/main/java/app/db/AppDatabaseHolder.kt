package app.db

import androidx.room.Room
import app.util2.AppUtils
import com.telvilia.appbase.repository.apply.db.ApplySysMsgDatabase

/**
 * Holds the application's apply-message database, built on first need and kept in
 * [ApplySysMsgDatabase.instance].
 */
object AppDatabaseHolder {

    /** Null until [ensureInitialized] has run. */
    @JvmStatic
    val database: ApplySysMsgDatabase?
        get() = ApplySysMsgDatabase.instance

    /** Builds the database once; later calls find it built and return at once. */
    @JvmStatic
    fun ensureInitialized() {
        if (ApplySysMsgDatabase.instance != null) {
            return
        }
        synchronized(this) {
            if (ApplySysMsgDatabase.instance == null) {
                ApplySysMsgDatabase.instance = Room.databaseBuilder(
                    AppUtils.appContext,
                    ApplySysMsgDatabase::class.java,
                    "ApplySysMsgDatabase"
                ).build()
            }
        }
    }
}
