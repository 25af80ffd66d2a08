package app.flow

import androidx.datastore.core.DataMigration
import kotlin.coroutines.Continuation

/**
 * The transform that runs a data store's start-up migrations in order: each migration that wants
 * to run migrates the data, and its clean-up is added to [cleanUps] to run once the data is saved.
 */
class UpdateCollector(
    private val migrations: List<*>,
    private val cleanUps: MutableList<suspend () -> Unit>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(startingData: Any?): Any? {
        var data = startingData
        for (item in migrations) {
            @Suppress("UNCHECKED_CAST")
            val migration = item as DataMigration<Any?>
            if (migration.shouldMigrate(data)) {
                cleanUps.add { migration.cleanUp() }
                data = migration.migrate(data)
            }
        }
        return data
    }
}
