package app.following

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import app.ui.follow.RecommendPropAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** What the related-room page shows: its main room [list]. */
class RelatedRoomsUiState(val list: List<Any?>)

/** The main list of the page ([ScrollViewModel.page]: 1 followed, 2 recent, 3 joined rooms) as it changes. */
val ScrollViewModel.uiState: Flow<RelatedRoomsUiState>
    get() {
        val source: LiveData<List<Any>> = when (page) {
            2 -> loadingLiveData
            3 -> emptyLiveData
            else -> itemsLiveData
        }
        return source.asFlow().map { RelatedRoomsUiState(it ?: emptyList()) }
    }

/** Shows [users] in place of the recommended users listed before. */
fun RecommendPropAdapter.submitList(users: List<Any?>) {
    items = ArrayList(users)
    notifyDataSetChanged()
}
