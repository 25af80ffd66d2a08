package app.rank.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.paging.PageNetworkState
import com.telvilia.appbase.repository.rank.proto.LorneNoListData

/**
 * What the game broadcast list screen observes: the paged rows ([dataSource]), the load state of
 * the later pages ([loadState]) and of the first page ([emptyState], [refreshState]); a value
 * posted to [refresh] loads the list again.
 */
data class RankPagingState(
    val dataSource: LiveData<PagedList<LorneNoListData>>,
    val loadState: LiveData<PageNetworkState>,
    val emptyState: LiveData<PageNetworkState>,
    val refresh: MutableLiveData<Any>,
    val refreshState: LiveData<PageNetworkState>
)
