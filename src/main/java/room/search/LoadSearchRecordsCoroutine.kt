package room.search

import app.appdb.DatabaseHolder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Loads the search history for the view model's current type
 * from the local database and posts it to
 * [SearchRoomViewModel.searchRecords].
 */
internal suspend fun loadSearchRecords(viewModel: SearchRoomViewModel) {
    val type = viewModel.type
    val list = suspendCoroutine<List<*>?> { continuation ->
        DatabaseHolder.ensureDatabase()
        val database = DatabaseHolder.getDatabase()
        // Resumes with null when the database or DAO is unavailable.
        continuation.resume(database?.searchRecordDao()?.queryRecent(type))
    }
    // A null result leaves the current records unchanged instead of clearing them.
    if (list != null) {
        viewModel.searchRecords.postValue(list)
    }
}
