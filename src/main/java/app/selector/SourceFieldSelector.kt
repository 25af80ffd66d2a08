package app.selector

import androidx.lifecycle.LiveData
import app.rank.paging.UserWallDataSource
import app.paging.PageNetworkState

/**
 * Picks one load state of the user wall's page source (lorneno.LambdaDispatcher reads it), for
 * switchMap over the current source: 21 the later pages' load, 23 the retry, 24 the initial load.
 */
class SourceFieldSelector(private val code: Int) : (UserWallDataSource) -> LiveData<PageNetworkState> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(source: UserWallDataSource): LiveData<PageNetworkState> =
        lorneno.LambdaDispatcher(code).invoke(source) as LiveData<PageNetworkState>
}
