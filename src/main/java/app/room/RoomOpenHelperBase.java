/*
 * Abstract class that combines SupportSQLiteOpenHelper with DelegatingOpenHelper and implements
 * nothing itself, leaving every member to subclasses.
 */
package app.room;

import androidx.room.DelegatingOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class RoomOpenHelperBase implements SupportSQLiteOpenHelper, DelegatingOpenHelper {
}
