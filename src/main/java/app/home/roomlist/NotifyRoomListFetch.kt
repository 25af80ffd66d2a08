package app.home.roomlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Loads the recommended rooms the home page notifies about into [TabViewModel.data]; [onFailure]
 * runs when the load fails.
 */
fun TabViewModel.fetchNotifyRoomList(onFailure: () -> Any?) {
    viewModelScope.launch { RecommendRoomsFetcher(this@fetchNotifyRoomList) { onFailure() }.fetch() }
}
