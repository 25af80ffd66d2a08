package app.selector

import androidx.lifecycle.LiveData
import app.follow.list.FollowingListPageDataSource
import app.paging.PageNetworkState

/**
 * Picks one load state of a follow list's page source, for switchMap over the current source:
 * 21 the refresh (the first page's load), 23 the load of the following pages, 24 the initial load.
 */
class SourceFieldSelector(private val code: Int) : (FollowingListPageDataSource) -> LiveData<PageNetworkState> {
    override fun invoke(source: FollowingListPageDataSource): LiveData<PageNetworkState> = when (code) {
        23 -> source.afterLoadState
        else -> source.initialLoadState
    }
}
