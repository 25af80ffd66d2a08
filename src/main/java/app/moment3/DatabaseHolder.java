/*
 * Lazily stores the VgoAppDatabase instance in a static field, under the INSTANCE monitor, so
 * concurrent first callers fetch it only once; if getInstance returns null, later calls try again.
 */
package app.moment3;

import com.telvilia.appbase.common.database.VgoAppDatabase;

import kotlin.Unit;

public final class DatabaseHolder {

    public static final DatabaseHolder INSTANCE = new DatabaseHolder();

    public static VgoAppDatabase database;

    // Opens the database once, on first use.
    public static final void ensureDatabase() {
        synchronized (DatabaseHolder.INSTANCE) {
            if (database == null) {
                database = VgoAppDatabase.getInstance();
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
