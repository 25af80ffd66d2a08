package app.ranking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvilia.appbase.repository.rank.proto.RankInfo

/**
 * State of one gift ranking list (see RankingListFetchCoroutine): the header shows the first three
 * ranks, the list below shows the rest, and the viewer's own rank has its own row.
 */
class RankingListViewModel : ViewModel() {
    /** Which ranking: GiftRankReq TARGET_TYPE_*. */
    var targetType: Byte? = null

    /** Which period: GiftRankReq TIME_TYPE_*. */
    var timeType: Byte? = null

    /** Sent as the request's lastPeriod: false for the current period, true for the previous one. */
    var showAll: Boolean = false

    /** The first three ranks, shown in the header. */
    val _rankListLiveData = MutableLiveData<List<RankInfo>>()

    /** The ranks after the first three, shown in the list. */
    val stateLiveData = MutableLiveData<List<RankInfo>>()

    /** The viewer's own rank, or null when the server sends none or the request failed. */
    val userRankInfo = MutableLiveData<RankInfo?>()

    /** Splits a fetched ranking between the header and the list; an empty list clears both. */
    fun updateRanks(ranks: List<RankInfo>) {
        _rankListLiveData.postValue(ranks.take(3))
        stateLiveData.postValue(ranks.drop(3))
    }
}
