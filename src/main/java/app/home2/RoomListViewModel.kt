package app.home2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banner2.BannerData
import com.telvilia.appbase.repository.banner.proto.RankTopResult
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Model of the rooms page of the home screen: its banners, the ranking tops and the recommended
 * reception rooms, loaded for the list strategy [homeStrategy].
 */
class RoomListViewModel : ViewModel() {

    /** Set once [loadData] ran for this page. */
    var loaded = false

    /** Room list strategy of the page; 8 adds the recharge reward banner. */
    var homeStrategy = 0
    val strategyFlow = MutableStateFlow(0)

    /** 1 when the user counts as a new user for reception rooms, otherwise 2. */
    var anchorType = 0

    val bannerLiveData = MutableLiveData<List<BannerData>>()
    val banners: LiveData<List<BannerData>> = bannerLiveData

    val rankTopLiveData = MutableLiveData<RankTopResult>()
    val rankTop: LiveData<RankTopResult> = rankTopLiveData

    val receptionRoomRecommendedList = MutableLiveData<List<RoomInfo>?>()

    /** Loads the banners, then the ranking tops, then the reception rooms. */
    fun loadData() {
        loaded = true
        viewModelScope.launch {
            loadBannerList()
            getRankTop()
            fetchReceptionRoom()
        }
    }
}
