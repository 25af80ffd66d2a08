/*
 * A mutable box carrying a single cursor reference, null until assigned.
 */
package app.thread.util;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
