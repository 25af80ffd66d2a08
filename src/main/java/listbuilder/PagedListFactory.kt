/*
 * Passes a data source factory, a page config and emptyLiveData straight to
 * LiveDataFactory.createPageDataSource and returns its paged list LiveData unchanged.
 */
package listbuilder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import app.data.LiveDataFactory

/** Builds a list screen's paged list (see [LiveDataFactory.createPageDataSource]). */
object PagedListFactory {
    /**
     * JvmStatic lets Java code call create without going through INSTANCE.
     */
    @JvmStatic
    fun <K : Any, V : Any> create(
        factory: DataSource.Factory<K, V>,
        config: PagedList.Config,
        emptyLiveData: MutableLiveData<Boolean>,
    ): LiveData<PagedList<V>> = LiveDataFactory.createPageDataSource(factory, config, emptyLiveData)
}
