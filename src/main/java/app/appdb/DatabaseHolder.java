package app.appdb;

import com.telvilia.appbase.common.database.VgoAppDatabase;

import kotlin.Unit;

/**
 * Process-wide holder that creates the app database lazily.
 */
public final class DatabaseHolder {
    public static final DatabaseHolder INSTANCE = new DatabaseHolder();

    public static VgoAppDatabase database;

    public final void ensureDatabase() {
        // Locking makes concurrent first calls create the database only once.
        synchronized (this) {
            if (database == null) {
                database = VgoAppDatabase.lock.getDatabase();
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
