package app.rank.paging

import androidx.lifecycle.MutableLiveData
import app.media2.FriendUserState
import app.paging.core.LiveDataFactory
import com.telvilia.appbase.repository.rank.proto.LorneNoListData

class PrinoLiaDataSourceFactory(
    private val kind: Int,
    private val cache: ArrayList<LorneNoListData>,
) :
    LiveDataFactory<Int, LorneNoListData>() {
    val liveData = MutableLiveData<FriendUserState>()

    /**
     * Kind 0 selects PrinoLiaDataSource2 and any other value selects PrinoLiaDataSource; both fill
     * the same cache.
     */
    override fun create(): FriendUserState {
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
