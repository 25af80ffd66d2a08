/*
 * Lazily holds one app database in a static field shared by the whole process; ensureDatabase must
 * run first, after which getDatabase returns the same instance every time.
 */
package app.appdb;

import com.telvilia.appbase.common.database.VgoAppDatabase;

import kotlin.Unit;

public final class DatabaseHolder {
    public static final DatabaseHolder INSTANCE = new DatabaseHolder();

    public static VgoAppDatabase database;

    public static void ensureDatabase() {
        // Locking on the class makes concurrent first calls create the database only once.
        synchronized (DatabaseHolder.class) {
            if (database == null) {
                database = VgoAppDatabase.getInstance();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /** The database once {@link #ensureDatabase()} has created it, else null. */
    public static VgoAppDatabase getDatabase() {
        return database;
    }
}
