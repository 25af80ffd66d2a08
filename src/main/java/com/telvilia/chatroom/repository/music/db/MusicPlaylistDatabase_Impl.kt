/*
 * Room database implementation that builds the SQLite open helper, tracks changes on the MusicInfo
 * and ManualMusicInfo tables, and creates each DAO lazily on first use. It also implements
 * DatabaseOpenHooks, whose create, open and drop methods run the registered callbacks, and on open
 * record the database and start invalidation tracking first.
 */
package com.telvilia.chatroom.repository.music.db

import android.content.Context
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.DatabaseConfiguration
import app.database.MigrationStep
import database.RoomOpenHelperDelegate
import manualdao.MusicManualListDaoImpl
import androidx.room.migration.Migration
import playlistdao.MusicPlaylistDaoImpl
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import database.DatabaseOpenHooks
import database.clearTables
import java.util.Collections

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "LocalVariableName"])
public class MusicPlaylistDatabase_Impl : MusicPlaylistDatabase(), DatabaseOpenHooks {
  /**
   * lazy uses synchronized mode by default, so concurrent first calls still share one DAO instance
   * per database.
   */
  private val _musicPlaylistDao: Lazy<MusicPlaylistDao> = lazy {
    MusicPlaylistDaoImpl(this)
  }

  private val _musicManualListDao: Lazy<MusicManualListDao> = lazy {
    MusicManualListDaoImpl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate receives this database, so open-helper events come back to it.
    val _openCallback = RoomOpenHelper(config,
        RoomOpenHelperDelegate(this), "f9d465d25feb654d9e3a6fa66b205cc6", "67591bcce1456ef07d4992e30b90dbeb")
    val _helperConfiguration =
        SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    return config.sqliteOpenHelperFactory.create(_helperConfiguration)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only these two tables are observed; there are no shadow tables or views to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "MusicInfo", "ManualMusicInfo")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    val _noConverters: List<Class<*>> = Collections.emptyList()
    // Neither DAO needs a type converter, so each maps to an empty list.
    _typeConvertersMap.put(MusicPlaylistDao::class.java, _noConverters)
    _typeConvertersMap.put(MusicManualListDao::class.java, _noConverters)
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // Both steps are returned whatever specs are passed in, since no specs are required.
    _autoMigrations.add(MigrationStep(1, 2, 3))
    _autoMigrations.add(MigrationStep(2, 3, 4))
    return _autoMigrations
  }

  public override fun musicPlaylistDao(): MusicPlaylistDao = _musicPlaylistDao.value

  public override fun musicManualListDao(): MusicManualListDao = _musicManualListDao.value

  /**
   * Clears both tables by name; the names must match the entity tables the DAOs query.
   */
  override fun clearAllTables() = clearTables(this, "MusicInfo", "ManualMusicInfo")

  override fun onDatabaseCreated(db: SupportSQLiteDatabase) {
    // mCallbacks may be null, in which case nothing runs.
    mCallbacks?.forEach { it.onCreate(db) }
  }

  override fun onDatabaseOpened(db: SupportSQLiteDatabase) {
    // Stored before tracker setup and callbacks so both see the opened database.
    mDatabase = db
    internalInitInvalidationTracker(db)
    mCallbacks?.forEach { it.onOpen(db) }
  }

  override fun onTablesDropped(db: SupportSQLiteDatabase) {
    mCallbacks?.forEach { it.onDestructiveMigration(db) }
  }

}
