package storage

import androidx.datastore.core.DataStore

/** A DataStore that hands every read and update to [delegate]. */
class DataStoreAdapter<T>(private val delegate: DataStore<T>) : DataStore<T> by delegate
