package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.family.rank.RecommendFamilyDataSource
import com.telvilia.appbase.repository.family.proto.RecommendFamilyRankInfo

/**
 * Makes the page sources of the recommended families ([kind] 3, the only list it serves); each new
 * source is posted to [sourceLiveData], so the list screen can follow its load states.
 */
class PagedSourceFactory(val kind: Int) : DataSource.Factory<Int, RecommendFamilyRankInfo>() {

    lateinit var sourceLiveData: MutableLiveData<RecommendFamilyDataSource>

    @Suppress("UNCHECKED_CAST")
    override fun create(): DataSource<Int, RecommendFamilyRankInfo> =
        RecommendFamilyDataSource().also { sourceLiveData.postValue(it) } as DataSource<Int, RecommendFamilyRankInfo>
}
