package app.datasource

import androidx.lifecycle.LiveData
import app.follow.list.SearchFollowListDataSource
import app.paging.PageNetworkState

/**
 * Maps the newest follow search source to one of its load states; [kind] tells which:
 * 10: the refresh (first page) state, 11: the network state of every page. The search source reports both through
 * its one load state.
 */
class SourceStateMapper(private val kind: Int) : (SearchFollowListDataSource) -> LiveData<PageNetworkState> {
    override fun invoke(source: SearchFollowListDataSource): LiveData<PageNetworkState> =
        when (kind) {
            10, 11 -> source.loadState
            else -> source.loadState
        }
}
