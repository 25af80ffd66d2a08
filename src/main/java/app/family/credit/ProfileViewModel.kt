package app.family.credit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.appbase.repository.family.proto.ExchangeFamilyPointRewardResult
import com.telvilia.appbase.repository.family.proto.FamilyDailyActivityPointResult
import com.telvilia.appbase.repository.family.proto.GetFamilyTeamPointAndTaskResult
import kotlinx.coroutines.launch

/**
 * The family credit page: the user's points with the rewards they buy, and the family team's
 * points with its tasks. The requests are FetchPointInfoAction and FetchTaskInfoAction.
 */
class ProfileViewModel : ViewModel() {

    /** The user's points and the rewards on offer. */
    val loadingLiveData = MutableLiveData<FamilyDailyActivityPointResult>()

    val loading: MutableLiveData<FamilyDailyActivityPointResult> = loadingLiveData

    /** The family team's points and tasks. */
    val errorLiveData = MutableLiveData<GetFamilyTeamPointAndTaskResult>()

    val error: MutableLiveData<GetFamilyTeamPointAndTaskResult> = errorLiveData

    /** The same data under the names the family profile's credit card reads. */
    val dailyActivityPointResultLiveData: MutableLiveData<FamilyDailyActivityPointResult>
        get() = loadingLiveData

    val pointAndTaskResultLiveData: MutableLiveData<GetFamilyTeamPointAndTaskResult>
        get() = errorLiveData

    /** The answer of the last reward exchange; null when it failed. */
    val exchangeResultLiveData = MutableLiveData<ExchangeFamilyPointRewardResult?>()

    /** Loads the points and tasks, as [refresh] does. */
    fun getFamilyDailyActivity() = refresh()

    /** Exchanges the family points for the reward [rewardId]; the answer goes to [exchangeResultLiveData]. */
    fun exchangeFamilyPointReward(rewardId: Int) {
        viewModelScope.launch(
            block = ExchangeRewardAction(rewardId, { exchangeResultLiveData.postValue(it as ExchangeFamilyPointRewardResult?) }, null),
        )
    }

    /** Loads both again; either may arrive first. */
    fun refresh() {
        viewModelScope.launch { FetchPointInfoAction(this@ProfileViewModel).run() }
        viewModelScope.launch { FetchTaskInfoAction(this@ProfileViewModel).run() }
    }
}
