package app.state2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Loads the naming gift rank list for the view model's gift code and user (see [LoadNamingGiftRankJob]). */
suspend fun DraftViewModel.loadRankList() {
    LoadNamingGiftRankJob(this).load()
}

/** Loads the rank list again in the view model's scope; the end of the load is posted to countLiveData. */
fun DraftViewModel.refresh() {
    viewModelScope.launch { loadRankList() }
}
