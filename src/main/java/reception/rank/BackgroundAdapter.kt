package reception.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.telvilia.chatroom.repository.room.proto.GetReceptionGiftMonthlyRankResult
import com.telvilia.chatroom.repository.room.proto.ReceptionGiftRankInfo

/**
 * State of [ReceptionRankFragment]: the room's monthly reception gift rank, filled by
 * [fetchMonthlyRank]; [rankList] is its rows, empty when the server sends none.
 */
class BackgroundAdapter : ViewModel() {

    val mutableRankList = MutableLiveData<GetReceptionGiftMonthlyRankResult?>()

    val rankList: LiveData<List<ReceptionGiftRankInfo>> =
        mutableRankList.map { it?.receptionGiftRankInfos.orEmpty() }
}
