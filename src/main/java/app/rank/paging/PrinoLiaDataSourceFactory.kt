package app.rank.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.DataSource
import com.telvilia.appbase.repository.rank.proto.LorneNoListData

class PrinoLiaDataSourceFactory(
    private val kind: Int,
    private val cache: ArrayList<LorneNoListData>,
) :
    DataSource.Factory<Int, LorneNoListData>() {
    val liveData = MutableLiveData<DataSource<*, *>>()

    /**
     * Kind 0 selects PrinoLiaDataSource2 and any other value selects PrinoLiaDataSource; both fill
     * the same cache.
     */
    override fun create(): DataSource<Int, LorneNoListData> {
        return when (kind) {
            0 -> PrinoLiaDataSource2(cache)
            else -> PrinoLiaDataSource(cache)
        }.also {
            // postValue publishes each new source to observers asynchronously, so readers may
            // briefly see the previous one.
            liveData.postValue(it)
        }
    }
}
