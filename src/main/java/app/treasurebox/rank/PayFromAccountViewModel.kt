package app.treasurebox.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvilia.appbase.repository.rank.proto.RankInfo

/**
 * Ranking of one treasure box level in the room [roomId]; fetchTreasureBoxRankSuspend fills it.
 */
class PayFromAccountViewModel : ViewModel() {

    var roomId: String? = null

    val mutableRankInfos = MutableLiveData<List<RankInfo>?>()
    val rankInfos: LiveData<List<RankInfo>?> = mutableRankInfos
}
