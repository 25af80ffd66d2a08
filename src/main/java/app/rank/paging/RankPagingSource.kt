package app.rank.paging

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.telvilia.appbase.repository.rank.proto.LorneNoListData

/**
 * The page sources of the game broadcast list (rank type 0, [LorneNoDataSource]); [repository]
 * keeps the first rows of the first page. Each source made is posted to [sourceLiveData], so the
 * load states follow the current one.
 */
class RankPagingSource(
    rankType: Int,
    repository: ArrayList<LorneNoListData>
) : DataSource.Factory<Int, LorneNoListData>() {

    private val factory = PrinoLiaDataSourceFactory(rankType, repository)

    val sourceLiveData: LiveData<DataSource<*, *>>
        get() = factory.liveData

    @Suppress("UNCHECKED_CAST")
    override fun create(): DataSource<Int, LorneNoListData> = factory.create() as DataSource<Int, LorneNoListData>

    /** The current source is dropped, so the list loads again from its first page. */
    fun invalidate() {
        factory.liveData.value?.invalidate()
    }
}
