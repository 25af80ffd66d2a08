package database

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * What a generated database hands its open delegate: RoomDatabase keeps the open state, the
 * invalidation tracker set-up and the registered callbacks protected, so the database itself runs
 * them when the delegate reports these moments.
 */
interface DatabaseOpenHooks {
    /** The tables were just created; the registered callbacks get onCreate. */
    fun onDatabaseCreated(db: SupportSQLiteDatabase)

    /** The database is open: it is recorded, the invalidation tracker starts, callbacks get onOpen. */
    fun onDatabaseOpened(db: SupportSQLiteDatabase)

    /** All tables were dropped for a destructive migration; callbacks get onDestructiveMigration. */
    fun onTablesDropped(db: SupportSQLiteDatabase)
}
