package database

import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

/** One table of a database schema: its CREATE statement and the columns Room expects in it. */
class TableSchema(
    val name: String,
    val createSql: String,
    val columns: List<TableInfo.Column>,
    /** The entity class the table holds, named in the schema mismatch message. */
    val entityName: String,
)

/**
 * The open delegate of a generated Room database, driven by a schema description: it creates and
 * drops the tables, stamps the identity hash into room_master_table, and checks the tables against
 * the expected columns after a migration.
 */
abstract class TableSchemaDelegate(
    version: Int,
    private val hooks: DatabaseOpenHooks,
    private val identityHash: String,
    private val tables: List<TableSchema>,
) : RoomOpenHelper.Delegate(version) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        for (table in tables) {
            db.execSQL(table.createSql)
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", arrayOf<Any?>(identityHash))
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        for (table in tables) {
            db.execSQL("DROP TABLE IF EXISTS `${table.name}`")
        }
        hooks.onTablesDropped(db)
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        hooks.onDatabaseCreated(db)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        hooks.onDatabaseOpened(db)
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    /** The first table whose columns differ from the expected ones makes the schema invalid. */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for (table in tables) {
            val expected = TableInfo(table.name, table.columns.associateBy { it.name }, HashSet(0), HashSet(0))
            val existing = TableInfo.read(db, table.name)
            if (expected != existing) {
                return RoomOpenHelper.ValidationResult(
                    false,
                    "${table.name}(${table.entityName}).\n Expected:\n$expected\n Found:\n$existing"
                )
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        /** A column as the entity declares it. */
        @JvmStatic
        fun column(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int = 0, defaultValue: String? = null) =
            TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, TableInfo.CREATED_FROM_ENTITY)
    }
}
