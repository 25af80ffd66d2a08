package app.home2.newuser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.banner2.BannerData
import app.banner3.getBannerList
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.roomlist.datasource.RoomListPageDataSource
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.banner.proto.BannerItem
import com.telvilia.appbase.repository.banner.proto.BannerReq
import com.telvilia.appbase.repository.banner.proto.BannerResult
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Model of the new-user room list (NewUserListFragment): the paged rooms of the new-user square
 * for one list strategy, and the banners shown above them.
 */
class RoomListViewModel : ViewModel() {

    /** The room list strategy, set by [initialize] before the list is collected. */
    var strategy = 8
        private set

    /** The new-user square strategy the home tabs last sent; the same value as [strategy]. */
    var count: Int
        get() = strategy
        set(value) {
            strategy = value
        }

    /** Carries [count] to collectors; the home tabs set it when the strategy changes. */
    val countFlow = MutableStateFlow(strategy)

    /** The banners above the list. */
    val stateLiveData = MutableLiveData<List<BannerData>>()

    /** The paged rooms; built on first use with the strategy [initialize] set. */
    val roomList: Flow<PagingData<RoomInfo>> by lazy {
        Pager(PagingConfig(20)) { RoomListPageDataSource(strategy, true) }.flow.cachedIn(viewModelScope)
    }

    fun initialize(strategy: Int) {
        this.strategy = strategy
        getList()
    }

    /** Loads the banners; banner source 512 belongs to strategy 8, 1 to the others. */
    fun getList() {
        viewModelScope.launch {
            val request = BaseRequest(BannerReq(if (strategy != 8) 1 else 512), userEnv = UserEnvProvider.getUserEnv())
            val result = b_2.o(Dispatchers.IO, "getBannerList") { getBannerList(request) }
            if (result is ApiSuccess<*>) {
                stateLiveData.value = (result.data as BannerResult).banners
                    .filter { it.imageUrl != null && it.linkUrl != null }
                    .map(BannerItem::convertToBannerData)
            } else {
                LogUtil.logError("NewUserRoomListViewModel", "getBannerList failed $result")
            }
        }
    }
}
