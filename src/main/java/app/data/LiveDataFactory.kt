package app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.paging.Listing

/**
 * Builds the paging config and the paged-list LiveData that the list screens wrap in a Listing.
 * An instance picks one stream of a [Listing] by [kind], for switchMap over a LiveData of
 * listings: 10 the network state, 11 and 14 the empty flag, 12 the refresh state, any other kind
 * (9, 13, 15) the paged list.
 */
@Suppress("UNCHECKED_CAST")
class LiveDataFactory<T>(private val kind: Int) : (Any?) -> LiveData<T> {

    override fun invoke(state: Any?): LiveData<T> {
        val listing = state as Listing<*>
        val stream: LiveData<*> = when (kind) {
            10 -> listing.networkState
            11, 14 -> listing.emptyLiveData
            12 -> listing.refreshState
            else -> listing.pagedList
        }
        return stream as LiveData<T>
    }

    companion object {
        /**
         * Pages of [pageSize] items, without placeholders, since the page-keyed sources never report a
         * total count.
         */
        @JvmStatic
        fun create(pageSize: Int): PagedList.Config =
            PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setEnablePlaceholders(false)
                .build()

        /**
         * Paged list of [factory]'s current source; [emptyLiveData] turns true when a load brings no
         * item at all and false once the first item is loaded, so a screen can show its empty view.
         */
        @JvmStatic
        fun <K : Any, V : Any> createPageDataSource(
            factory: DataSource.Factory<K, V>,
            config: PagedList.Config,
            emptyLiveData: MutableLiveData<Boolean>
        ): LiveData<PagedList<V>> =
            LivePagedListBuilder(factory, config)
                .setBoundaryCallback(object : PagedList.BoundaryCallback<V>() {
                    override fun onZeroItemsLoaded() {
                        emptyLiveData.postValue(true)
                    }

                    override fun onItemAtFrontLoaded(itemAtFront: V) {
                        emptyLiveData.postValue(false)
                    }
                })
                .build()
    }
}
