/*
 * Holds a process-wide music playlist database created lazily by ensureDatabase. Callers should
 * run ensureDatabase before reading database, which stays null until then. repository sits
 * alongside but is not set here.
 */
package app.music.db;

import app.ui.callbacks.MultiTypeCallback;

import com.telvilia.chatroom.repository.music.db.MusicPlaylistDatabase;

import kotlin.Unit;

public final class MusicDatabaseHolder {
    public static final MusicDatabaseHolder INSTANCE = new MusicDatabaseHolder();
    public static MusicPlaylistDatabase database = null;
    public static MultiTypeCallback repository = null;

    /**
     * Locks the class so concurrent callers create the database only once.
     */
    public static void ensureDatabase() {
        synchronized (MusicDatabaseHolder.class) {
            if (database == null) {
                database = MusicPlaylistDatabase.migration.create();
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
