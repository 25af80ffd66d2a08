package app.family.credit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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

    /** Loads both again; either may arrive first. */
    fun refresh() {
        viewModelScope.launch { FetchPointInfoAction(this@ProfileViewModel).run() }
        viewModelScope.launch { FetchTaskInfoAction(this@ProfileViewModel).run() }
    }
}
