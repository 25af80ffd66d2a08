/*
 * Room database implementation for the single AddFriendSysMsg table. It builds the SQLite open
 * helper and supplies the tracker, migration and converter lists that Room queries during setup.
 * It also creates one shared DAO the first time the DAO is asked for. Create, open and drop events
 * arrive through the DatabaseOpenHooks methods and are passed on to registered callbacks.
 */
package com.telvilia.appbase.repository.friend.db


import app.database.MigrationStep
import app.database.OpenHelperCallback
import androidx.room.InvalidationTracker
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import database.DatabaseOpenHooks
import database.clearTables

import android.content.Context

import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteOpenHelper

import androidx.room.DatabaseConfiguration

import java.util.Arrays

class FriendRequestDatabase_Impl : FriendRequestDatabase(), DatabaseOpenHooks {
    @JvmField
    @Volatile
    var friendRequestDaoImpl: FriendRequestDao_Impl? = null

    public override fun createInvalidationTracker(): InvalidationTracker {
        // Watches only the AddFriendSysMsg table, with no shadow tables or views, so queries
        // observing it are invalidated when that table changes.
        return InvalidationTracker(this, HashMap(0), HashMap(0), "AddFriendSysMsg")
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The open helper is built from the caller's configuration, and the configured factory
        // creates the actual SQLite helper.
        val _openCallback: RoomOpenHelper =
            RoomOpenHelper(config, OpenHelperCallback(this), "bc4687f50eff07a27128a74400480f09", "8a077321046c58cbfbba137f169d5646")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList(MigrationStep(1, 2, 0), MigrationStep(), MigrationStep(3, 4, 2))
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        // Returns an empty set, so Room needs no AutoMigrationSpec instances.
        val _specsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return _specsSet
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // Registers the DAO with an empty converter list, meaning it requires no type converters.
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(FriendRequestDao::class.java, emptyList())
        return _typeConvertersMap
    }

    public override fun friendRequestDao(): FriendRequestDao {
        // Double-checked locking: the field is volatile, so the unlocked fast path sees a fully
        // built DAO, and the second check under the lock stops two threads from each creating one.
        if (friendRequestDaoImpl != null) {
            return friendRequestDaoImpl!!
        } else {
            synchronized(this) {
                if (friendRequestDaoImpl == null) {
                    friendRequestDaoImpl = FriendRequestDao_Impl(this)
                }
                return friendRequestDaoImpl!!
            }
        }
    }

    /**
     * Deletes the rows in the named table without dropping the table.
     */
    override fun clearAllTables() = clearTables(this, "AddFriendSysMsg")

    override fun onDatabaseCreated(db: SupportSQLiteDatabase) {
        // The safe call skips notification when no callbacks are registered.
        mCallbacks?.forEach { it.onCreate(db) }
    }

    override fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        // The open handle is stored before invalidation tracking starts and before callbacks run
        // on it.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    override fun onTablesDropped(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
    }
}
