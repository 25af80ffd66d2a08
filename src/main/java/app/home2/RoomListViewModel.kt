package app.home2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.banner2.BannerData
import app.roomlist.datasource.RoomListPageDataSource
import com.telvilia.appbase.repository.banner.proto.RankTopResult
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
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

    /** Whether the page's banner slides by itself for this user; emitted when that changes. */
    val bannerToNewUser = MutableSharedFlow<Boolean>(replay = 0, extraBufferCapacity = 1)

    /** The paged rooms of the strategy in [strategyFlow]; a new strategy starts a new list. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val dispatcherHolder: Flow<PagingData<RoomInfo>> = strategyFlow.flatMapLatest { strategy ->
        Pager(PagingConfig(20)) { RoomListPageDataSource(strategy, false) }.flow
    }.cachedIn(viewModelScope)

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
