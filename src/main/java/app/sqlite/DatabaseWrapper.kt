package app.sqlite

import android.database.sqlite.SQLiteDatabase

/** A wrapper kept for one open framework SQLite [database] (reused while it wraps that database). */
class DatabaseWrapper(val database: SQLiteDatabase)
