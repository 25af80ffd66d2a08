package app.coroutine

import androidx.lifecycle.LiveData
import app.gift.source.TopicPageDataSource
import app.gift.source.MomentListPageDataSource
import app.family.rank.RecommendFamilyDataSource
import app.paging.PageNetworkState

/**
 * Picks a load state of the moment topic list's current data source, for switchMap, by [kind]:
 * 23: its paging (network) state; 24: its initial-load state; 25 and 26 the same of the
 * recommended families' source; 27 and 28 the paging and initial-load states of a user's moment list
 * source.
 */
class SwitchMapFunction(@JvmField val kind: Int) : (Any?) -> LiveData<PageNetworkState> {

    override fun invoke(source: Any?): LiveData<PageNetworkState> =
        when (kind) {
            23 -> (source as TopicPageDataSource).networkState
            // The recommended families' source (FamilyRecommendFragment): 25 its first page, 26 the later pages.
            25 -> (source as RecommendFamilyDataSource).initialLoadState
            26 -> (source as RecommendFamilyDataSource).afterLoadState
            27 -> (source as MomentListPageDataSource).loadState
            28 -> (source as MomentListPageDataSource).initialLoadState
            else -> (source as TopicPageDataSource).initialState
        }
}
