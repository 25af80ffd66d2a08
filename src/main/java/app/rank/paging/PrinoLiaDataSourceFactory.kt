package app.rank.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.DataSource
import com.telvilia.appbase.repository.rank.proto.LorneNoListData
import com.telvilia.appbase.repository.rank.proto.PrinoLiaData

class PrinoLiaDataSourceFactory(
    private val kind: Int,
    private val cache: ArrayList<*>,
) :
    DataSource.Factory<Int, Any>() {
    val liveData = MutableLiveData<DataSource<*, *>>()

    /**
     * Kind 0 selects LorneNoDataSource and any other value selects PrinoLiaDataSource; both fill
     * the same cache.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(): DataSource<Int, Any> {
        // The cache holds LorneNoListData for kind 0 and PrinoLiaData otherwise.
        return when (kind) {
            0 -> LorneNoDataSource(cache as ArrayList<LorneNoListData>)
            else -> PrinoLiaDataSource(cache as ArrayList<PrinoLiaData>)
        }.let { it as DataSource<Int, Any> }.also {
            // postValue publishes each new source to observers asynchronously, so readers may
            // briefly see the previous one.
            liveData.postValue(it)
        }
    }
}
