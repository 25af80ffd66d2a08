package zaltatra

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.appbase.repository.task.proto.GetZaltaTraGiftTaskResult
import kotlinx.coroutines.launch

/**
 * The new-user reception gift screen: its task list and its banner both come from one gift task
 * request, and receiving a reward reloads them.
 */
class SpecialGiftViewModel : ViewModel() {

    /** The gift task result whose task list the screen shows. */
    val taskResultLiveData = MutableLiveData<GetZaltaTraGiftTaskResult?>()

    /** The gift task result whose banner and end time the screen shows. */
    val bannerResultLiveData = MutableLiveData<GetZaltaTraGiftTaskResult>()

    /** Loads the gift tasks. */
    fun load() {
        viewModelScope.launch { FetchNewUserGiftTask(this@SpecialGiftViewModel).run() }
    }

    /** Loads the gift tasks again, after a reward was received. */
    fun refresh() {
        load()
    }

    /** Receives the reward [rewardId] and then reloads. */
    fun receiveReward(rewardId: Long) {
        viewModelScope.launch { ReceiveRewardTask(rewardId, this@SpecialGiftViewModel).run() }
    }
}
