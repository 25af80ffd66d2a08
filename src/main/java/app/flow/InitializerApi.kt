package app.flow

/**
 * What a data store offers its start-up updates: [updateData] runs one transform over the stored
 * data and keeps what it returns.
 */
interface InitializerApi<T> {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}
