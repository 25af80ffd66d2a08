/*
 * Implements the database by building the SQLite open helper, the invalidation tracker and the
 * migration list, and by handing out one DAO object per kind, each created on first request. The
 * six table names appear both in the tracker and in clearAllTables, so a new table must be added
 * to both. The open-time hooks forward to any registered callbacks. On open, the database handle
 * is stored before tracker setup and the callbacks run.
 */
package com.telvilia.appbase.common.database

import android.content.Context
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.MigrationStep
import app.database.SchemaCallback
import app.dispatch3.CallbackAdapter
import app.friend.sysmsg.DispatchingCallback
import androidx.room.migration.Migration as SchemaMigration
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import database.DatabaseOpenHooks
import database.clearTables
import androidx.room.InvalidationTracker
import com.telvilia.appbase.repository.openingpageads.OpeningPageAdsDao_Impl as ItemFeePriceBinding
import com.telvilia.appbase.repository.search.SearchRecordDao_Impl
import androidx.room.DatabaseConfiguration
import com.telvilia.appbase.repository.moment.draft.MomentPostDraftDao
import com.telvilia.appbase.repository.moment.draft.MomentPostDraftDao_Impl
import com.telvilia.appbase.repository.moment.draft.MomentPublishQueueDao
import com.telvilia.appbase.repository.moment.draft.MomentPublishQueueDao_Impl
import com.telvilia.appbase.repository.openingpageads.OpeningPageAdsDao
import com.telvilia.appbase.repository.rsa.RSAMessageIdDao
import com.telvilia.appbase.repository.search.SearchRecordDao
import com.telvilia.appbase.repository.weburl.WebCacheUrlDao
import java.util.Arrays
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class VgoAppDatabase_Impl : VgoAppDatabase(), DatabaseOpenHooks {
  /**
   * Each DAO sits in a Lazy, so it is built once per database object on first use and then reused
   * by its accessor below.
   */
  private val _rsaMessageIdDao: Lazy<RSAMessageIdDao> = lazy {
    CallbackAdapter(this)
  }

  private val _openingPageAdsDao: Lazy<OpeningPageAdsDao> = lazy {
    // ItemFeePriceBinding is the import alias for OpeningPageAdsDao_Impl.
    ItemFeePriceBinding(this)
  }

  private val _webCacheUrlDao: Lazy<WebCacheUrlDao> = lazy {
    DispatchingCallback(this)
  }

  private val _searchRecordDao: Lazy<SearchRecordDao> = lazy {
    SearchRecordDao_Impl(this)
  }

  /**
   * The draft and publish-queue DAOs.
   */
  private val _momentPostDraftDao: Lazy<MomentPostDraftDao> = lazy {
    MomentPostDraftDao_Impl(this)
  }

  private val _momentPublishQueueDao: Lazy<MomentPublishQueueDao> = lazy {
    MomentPublishQueueDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Room compares the two hash strings with the ones recorded in the stored database, to check
    // that its schema matches this build.
    val _openCallback = RoomOpenHelper(config,
        SchemaCallback(this,
        2), "93179f326190839f56383a52c631621c", "6ea40d37c6fa9b779063b2db10b623db")
    val _helperConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name,
        _openCallback, false, false)
    // The concrete helper comes from whichever factory the configuration carries.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_helperConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty, because no table has a shadow table and no view maps onto tables.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "RSAMessageId",
        "OpeningPageAds", "WebCacheUrl", "SearchRecord", "MomentPostDraft",
        "MomentPublishQueueItem")
  }

  public override
      fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Every DAO maps to an empty list, so none of them needs a type converter supplied at build
    // time.
    _typeConvertersMap.put(RSAMessageIdDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(OpeningPageAdsDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(WebCacheUrlDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SearchRecordDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(MomentPostDraftDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(MomentPublishQueueDao::class.java,
        Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // Empty, because none of the automatic migrations needs a spec class.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<SchemaMigration> {
    // Six consecutive steps cover every version from 1 to 7. A database at version 4, for example,
    // runs 4 to 5, then 5 to 6, then 6 to 7.
    val _autoMigrations: List<SchemaMigration> = Arrays.asList<SchemaMigration>(
        MigrationStep(1, 2, 5),
        MigrationStep(2, 3, 6),
        MigrationStep(3, 4, 7),
        MigrationStep(4, 5, 8),
        MigrationStep(5, 6, 9),
        MigrationStep(6, 7, 10))
    return _autoMigrations
  }

  /**
   * Each accessor returns the Lazy's single value, so repeated calls give the same DAO.
   */
  public override fun rsaMessageIdDao(): RSAMessageIdDao = _rsaMessageIdDao.value

  public override fun openingPageAdsDao(): OpeningPageAdsDao = _openingPageAdsDao.value

  public override fun webCacheUrlDao(): WebCacheUrlDao = _webCacheUrlDao.value

  public override fun searchRecordDao(): SearchRecordDao = _searchRecordDao.value

  public override fun momentPostDraftDao(): MomentPostDraftDao = _momentPostDraftDao.value

  public override fun momentPublishQueueDao(): MomentPublishQueueDao =
      _momentPublishQueueDao.value

  /**
   * Empties exactly the six tables listed; a table left off this list keeps its rows.
   */
  override fun clearAllTables() = clearTables(this, "RSAMessageId", "OpeningPageAds", "WebCacheUrl",
      "SearchRecord", "MomentPostDraft", "MomentPublishQueueItem")

  override fun onDatabaseCreated(db: SupportSQLiteDatabase) {
    // mCallbacks is null when no callback was registered, hence the safe call.
    mCallbacks?.forEach { it.onCreate(db) }
  }

  override fun onDatabaseOpened(db: SupportSQLiteDatabase) {
    // The handle is stored first, so the tracker setup and the onOpen callbacks that follow work
    // against this open database.
    mDatabase = db
    internalInitInvalidationTracker(db)
    mCallbacks?.forEach { it.onOpen(db) }
  }

  override fun onTablesDropped(db: SupportSQLiteDatabase) {
    // Lets registered callbacks react after tables were dropped for a destructive migration.
    mCallbacks?.forEach { it.onDestructiveMigration(db) }
  }
}
