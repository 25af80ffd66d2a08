/*
 * Deletes the search record with id 0 through the app database, then has the owner reload. The
 * delete runs on the calling thread, inside the suspendCoroutine block.
 */
package app.search

import app.appdb.DatabaseHolder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SearchRecordsLoader(private val owner: DataLoadViewModel) {
    suspend operator fun invoke() {
        suspendCoroutine<Unit> { continuation ->
            DatabaseHolder.ensureDatabase()
            DatabaseHolder.database?.searchRecordDao()?.deleteById(0)
            continuation.resume(Unit)
        }
        owner.loadData()
    }
}
