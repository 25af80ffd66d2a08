package firebase.session

/**
 * Holds the sessions DataStore, whose corruption is handled by CorruptionHandler.
 */
private object DataStoreProperties {
    // Created on first access through its delegate.
    val dataStore by sessionsDataStore(CorruptionHandler)
}
