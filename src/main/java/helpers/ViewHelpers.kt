package helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.rank.paging.RankPagingSource
import com.telvilia.appbase.repository.rank.proto.LorneNoListData

/** Builds the LiveData the paged list screens observe. */
object ViewHelpers {

    /**
     * The paged rows of [source] with [config]; any value posted to [refresh] drops the current page
     * source, so the rows load again from the first page.
     */
    @JvmStatic
    fun createPagedLiveData(
        source: RankPagingSource,
        config: PagedList.Config,
        refresh: LiveData<*>
    ): LiveData<PagedList<LorneNoListData>> {
        val pagedList = LivePagedListBuilder(source, config).build()
        return MediatorLiveData<PagedList<LorneNoListData>>().apply {
            addSource(pagedList) { value = it }
            addSource(refresh) { source.invalidate() }
        }
    }
}
