/*
 * Loads the recent search records from the app database and posts them to the view model's live
 * data, skipping the post if any step yields null.
 */
package app.search

import app.appdb.DatabaseHolder

class LoadSearchHistory(
    private val viewModel: DataLoadViewModel
) {
    operator fun invoke() {
        DatabaseHolder.ensureDatabase()
        val db = DatabaseHolder.getDatabase()
        db?.searchRecordDao()?.queryRecent(0)?.let {
            viewModel.mutableData.postValue(it)
        }
    }
}
