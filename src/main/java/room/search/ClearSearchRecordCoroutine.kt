package room.search

import app.appdb.DatabaseHolder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Clears the search history for the view model's current type
 * and then reloads the search records.
 */
internal suspend fun clearSearchRecords(viewModel: SearchRoomViewModel) {
    // The type is read before suspending, so the delete uses the type current at call time.
    val type = viewModel.type
    suspendCoroutine<Unit> { continuation ->
        DatabaseHolder.ensureDatabase()
        val database = DatabaseHolder.getDatabase()
        if (database != null) {
            // With no database or no DAO nothing is deleted, but the coroutine still resumes and
            // reloads.
            database.searchRecordDao()
                ?.deleteById(type)
        }
        continuation.resume(Unit)
    }
    // Reload runs after the delete so the list reflects the cleared history.
    viewModel.reload()
}
