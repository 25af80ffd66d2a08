package app.coroutine

import androidx.lifecycle.LiveData
import app.gift.source.TopicPageDataSource
import app.paging.PageNetworkState

/**
 * Picks a load state of the moment topic list's current data source, for switchMap, by [kind]:
 * 23: its paging (network) state; 24: its initial-load state.
 */
class SwitchMapFunction(@JvmField val kind: Int) : (Any?) -> LiveData<PageNetworkState> {

    override fun invoke(source: Any?): LiveData<PageNetworkState> =
        when (kind) {
            23 -> (source as TopicPageDataSource).networkState
            else -> (source as TopicPageDataSource).initialState
        }
}
