package com.google.android.datatransport.runtime.scheduling.persistence

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper

/**
 * The transport event store's database helper ([schemaVersion] its schema version), for the app's factory of
 * it; the library keeps SchemaManager and its version to its own package.
 */
object SchemaManagerFactory {
    @JvmField
    val schemaVersion: Int = EventStoreModule.schemaVersion()

    operator fun invoke(schemaVersion: Int, context: Context, dbName: String): SQLiteOpenHelper =
        SchemaManager(context, dbName, schemaVersion)
}
