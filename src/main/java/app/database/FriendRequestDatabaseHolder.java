/*
 * Holds one FriendRequestDatabase in a static field, created on the first initDatabase call under
 * the class lock. Later calls keep the first instance, so two threads calling at once still share
 * one database.
 */
package app.database;

import androidx.room.migration.AutoMigrationSpec;

import app.support.AppUtils;

import com.telvilia.appbase.repository.friend.db.FriendRequestDatabase;

import kotlin.Unit;

public final class FriendRequestDatabaseHolder implements AutoMigrationSpec {

    public static FriendRequestDatabase database;
    public static final FriendRequestDatabaseHolder INSTANCE = new FriendRequestDatabaseHolder();
    public static void initDatabase() {
        synchronized (FriendRequestDatabaseHolder.class) {
            if (database == null) {
                database = AppUtils.getFriendRequestDatabase();
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
