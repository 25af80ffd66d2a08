package mapping

import androidx.lifecycle.LiveData
import app.paging.PageNetworkState
import app.roomlist.datasource.GameRoomListPageDataSource

/**
 * For switchMap over a list's current page source: [kind] 1 gives the load state of the first
 * page (the refresh state), any other kind (2) the load state of the later pages (the network state).
 */
class SourceSwitchFunction(private val kind: Int) : (Any?) -> LiveData<PageNetworkState> {
    override fun invoke(source: Any?): LiveData<PageNetworkState> {
        val pageSource = source as GameRoomListPageDataSource
        return when (kind) {
            1 -> pageSource.loadInitialState
            else -> pageSource.loadAfterState
        }
    }
}
