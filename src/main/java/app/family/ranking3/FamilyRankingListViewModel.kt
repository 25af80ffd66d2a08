package app.family.ranking3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.appbase.repository.family.proto.FamilyInRankResult
import com.telvilia.appbase.repository.rank.proto.RankInfo
import kotlinx.coroutines.launch

/**
 * State of one family ranking page: the ranked families of a time type and the place of the
 * user's own family.
 */
class FamilyRankingListViewModel : ViewModel() {

    /** The ranking period this page shows. */
    var timeType: Int = 0

    /** Whether the ranking also reports the user's own family. */
    var includeSelf: Boolean = false

    private val rankingList = MutableLiveData<List<RankInfo>>()
    val rankingListLiveData: LiveData<List<RankInfo>> = rankingList

    /** The place of the user's own family in the ranking. */
    val myRankLiveData = MutableLiveData<FamilyInRankResult>()
    val familyInRankLiveData: LiveData<FamilyInRankResult> = myRankLiveData

    /** Publishes the ranked families. */
    fun updateRankings(rankings: List<RankInfo>) {
        rankingList.postValue(rankings)
    }

    /** Loads the place of the user's own family for [timeType]. */
    fun fetch(timeType: Int) {
        viewModelScope.launch { FetchMyFamilyRankingCoroutine(this@FamilyRankingListViewModel, timeType).invoke() }
    }
}
