package app.lorneno

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import lorneno.fetchLorneNoTop3
import com.telvilia.appbase.repository.rank.proto.LorneNoListData

/** State of the game broadcast (LorneNo) list screen. */
class LorneNoViewModel : ViewModel() {
    /** The top entries of the broadcast list, as the last top-three fetch posted them. */
    val rankInfos = MutableLiveData<List<LorneNoListData>>()

    /** The paged list and its states, posted once the screen has built them. */
    val pagingState = MutableLiveData<app.rank.paging.RankPagingState>()

    val pagedList = pagingState.switchMap { it.dataSource }
    val loadState = pagingState.switchMap { it.loadState }
    val emptyState = pagingState.switchMap { it.emptyState }
    val refreshState = pagingState.switchMap { it.refreshState }

    /** Loads the list again from its first page. */
    fun refresh() {
        pagingState.value?.refresh?.postValue(true)
    }

    /** Loads the top entries of the broadcast list into [rankInfos]. */
    fun getTop3() {
        viewModelScope.launch { fetchLorneNoTop3() }
    }
}
