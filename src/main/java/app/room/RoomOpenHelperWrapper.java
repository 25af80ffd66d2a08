/*
 * Abstract class joining SupportSQLiteOpenHelper and DelegatingOpenHelper with no members of its
 * own, so concrete subclasses supply every method of both.
 */
package app.room;

import androidx.room.DelegatingOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class RoomOpenHelperWrapper implements SupportSQLiteOpenHelper, DelegatingOpenHelper {
}
