/*
 * Implements the ApplySysMsg Room database. It builds the SQLite open helper, hands out one lazily
 * created DAO and reports a single 1-to-2 auto migration. The open helper gets this object through
 * OpenHelperDelegate, and the hooks below pass create, open and destructive-migration events to
 * registered callbacks.
 */
package com.telvilia.appbase.repository.apply.db

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper

import androidx.room.DatabaseConfiguration

import dao.ApplySysMsgDao_Impl

import app.database.MigrationStep
import database.OpenHelperDelegate
import database.DatabaseOpenHooks
import database.clearTables
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

import androidx.room.InvalidationTracker

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration

import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ApplySysMsgDatabase_Impl : ApplySysMsgDatabase(), DatabaseOpenHooks {
  /**
   * Built on first request and then reused; default lazy is synchronized, so concurrent first
   * calls share one DAO.
   */
  private val _applySysMsgDao: Lazy<ApplySysMsgDao> = lazy {
    ApplySysMsgDao_Impl(this)
  }

  /**
   * Tracks only the ApplySysMsg table, with no shadow-table or view mappings.
   */
  override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, HashMap(0), HashMap(0), "ApplySysMsg")

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, OpenHelperDelegate(this),
        "49ce5ae03a21fb495f0a3380bac78704", "745b8006b374195b7454a042c3a1d1f2")
    val _sqliteConfig: Configuration = Configuration(config.context, config.name, _openCallback, false, false)
    // Creation goes through the factory from the configuration, so the chosen SQLite backend is
    // used.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  // Auto migration from version 1 to 2
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      listOf(MigrationStep(1, 2, 11))

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // An empty list records that the DAO needs no type converters.
    _typeConvertersMap.put(ApplySysMsgDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun applySysMsgDao(): ApplySysMsgDao = _applySysMsgDao.value

  override fun clearAllTables() = clearTables(this, "ApplySysMsg")

  override fun onDatabaseCreated(db: SupportSQLiteDatabase) {
    // A null callback list means none were registered, and the safe call skips it.
    mCallbacks?.forEach { it.onCreate(db) }
  }

  override fun onDatabaseOpened(db: SupportSQLiteDatabase) {
    // Stores the database and starts the tracker before running callbacks, so the callbacks see an
    // initialized database.
    mDatabase = db
    internalInitInvalidationTracker(db)
    mCallbacks?.forEach { it.onOpen(db) }
  }

  override fun onTablesDropped(db: SupportSQLiteDatabase) {
    mCallbacks?.forEach { it.onDestructiveMigration(db) }
  }
}
