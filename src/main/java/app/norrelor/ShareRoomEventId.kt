package app.norrelor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Loads the event [eventId] that the share dialog was opened for (see [FetchUserEventTask]); with
 * no event id nothing is requested.
 */
fun PlaceholderViewModel.shareRoomEventId(eventId: Long?) {
    if (eventId == null) return
    viewModelScope.launch { FetchUserEventTask(eventId, this@shareRoomEventId).fetch() }
}
