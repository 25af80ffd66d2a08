package app.mibelio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.event.Event
import app.paging.LoadStatus
import app.paging.PageNetworkState
import app.rank.paging.PrinoLiaDataSource
import app.rank.paging.PrinoLiaDataSourceFactory
import com.telvilia.appbase.repository.rank.proto.PrinoLiaData

/**
 * State of the gift wall tab (PrinoLiaFragment): the paged rows, the load state of the current
 * page source, whether the list is empty, and the newest row, shown in the footer.
 */
class RtcManager : ViewModel() {
    /** The first page's rows; the data source replaces them each time a first page loads. */
    private val top30Cache = ArrayList<PrinoLiaData>()

    private val factory = PrinoLiaDataSourceFactory(1, top30Cache)

    @Suppress("UNCHECKED_CAST")
    val pagedList: LiveData<PagedList<PrinoLiaData>> = LivePagedListBuilder(
        factory as DataSource.Factory<Int, PrinoLiaData>,
        PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build()
    ).build()

    /** Load state of the current page source. */
    val networkState: LiveData<PageNetworkState> =
        factory.liveData.switchMap { (it as PrinoLiaDataSource).loadInitialState }

    /** The server asked for a reload (reloadData of a later page). */
    val refreshEvent: LiveData<Event<Boolean>> =
        factory.liveData.switchMap { (it as PrinoLiaDataSource).retryState }

    /** True once a load has finished with no row at all. */
    val emptyVisible: LiveData<Boolean> = networkState.map {
        it.status != LoadStatus.RUNNING && pagedList.value.isNullOrEmpty() && top30Cache.isEmpty()
    }

    /** The newest row of the first page, or null while there is none. */
    val header: LiveData<PrinoLiaData?> = networkState.map { top30Cache.firstOrNull() }

    /** Loads the list again from its first page. */
    fun refresh() {
        factory.liveData.value?.invalidate()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
