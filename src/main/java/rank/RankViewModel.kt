package rank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.actions.RoomRankRequest
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.rank.proto.GiftRankResult
import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.appbase.repository.rank.proto.RoomGiftRankReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.launch
import scheduler.IoDispatcher

/** The gift ranking of room [roomId] for the time type the user picked ([selectedType]). */
class RankViewModel : ViewModel() {

    /** The time type shown; null before one is picked. */
    val selectedType = MutableLiveData<Int?>()

    /** The room whose ranking is shown. */
    var roomId: String? = null

    /** The ranking of the shown time type. */
    val ranks = MutableLiveData<List<RankInfo>>()

    /**
     * Shows the time type [type] and loads its ranking; without a room nothing is asked, and a
     * failed load is shown as a toast and posts the list kept, so the pull to refresh ends.
     */
    fun loadType(type: Int) {
        selectedType.value = type
        val room = roomId ?: return
        viewModelScope.launch {
            val result = b_2.o(IoDispatcher, "getRoomRank") {
                RoomRankRequest(BaseRequest(RoomGiftRankReq(room, type.toByte()))).invoke()
            }
            if (result is ApiSuccess) {
                ranks.postValue((result.data as GiftRankResult).ranks)
            } else {
                ErrorHandler.toastResult(result)
                ranks.postValue(ranks.value ?: emptyList())
            }
        }
    }
}
