package app.medal.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.event.Event
import app.log.LogUtil
import app.paging.LoadStatus
import app.paging.PageNetworkState
import app.rank.paging.MedalRankDataSource
import com.telvilia.appbase.repository.medal.proto.SystemMedalUserOwnInfo
import com.telvilia.appbase.repository.medal.proto.UserOwnMedalItem
import com.telvilia.appbase.repository.rank.proto.MedalRankUserInfo

/**
 * State of [MedalDetailFragment]: the medal shown ([systemInfo]), its selected level
 * ([selectedItem]), the rank of users who lit that level ([itemEvent], loaded by [fetchMedal]) and
 * whether the rank shows ([rankVisible]); [fetchEvent] tells the screen a level was lit
 * (ActivateMedalAction).
 */
class MedalDetailViewModel : ViewModel() {

    val mutableSystemInfo = MutableLiveData<SystemMedalUserOwnInfo>()
    val systemInfo: LiveData<SystemMedalUserOwnInfo> = mutableSystemInfo

    val mutableSelectedItem = MutableLiveData<UserOwnMedalItem?>()
    val selectedItem: LiveData<UserOwnMedalItem?> = mutableSelectedItem

    /** The medal whose level was just lit, each delivered once. */
    val mutableFetchEvent = MutableLiveData<Event<SystemMedalUserOwnInfo>>()
    val fetchEvent: LiveData<Event<SystemMedalUserOwnInfo>> = mutableFetchEvent

    /** The rank source of the level last asked for by [fetchMedal]. */
    private val rankSource = MutableLiveData<RankSourceFactory>()

    /** The rank of the selected level, one paged list per [fetchMedal]. */
    val itemEvent: LiveData<PagedList<MedalRankUserInfo>> = rankSource.switchMap { factory ->
        LivePagedListBuilder(
            factory,
            PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build()
        ).build()
    }

    /** True once the rank's first page finished loading with at least one user. */
    val rankVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(rankSource.switchMap { it.loadState }) { state ->
            if (state.status != LoadStatus.RUNNING) {
                value = !itemEvent.value.isNullOrEmpty()
            }
        }
        addSource(itemEvent) { value = !it.isNullOrEmpty() }
    }

    /**
     * Loads the rank of level [medalItemId] of medal [medalId]; [groupType] 1 is a user medal, any
     * other a room medal.
     */
    fun fetchMedal(medalId: Long, groupType: Int, medalItemId: Long) {
        LogUtil.debug("MedalDetailViewModel", "fetchMedal medalId:$medalId groupType:$groupType item:$medalItemId")
        rankSource.value = RankSourceFactory(medalId, medalItemId, groupType)
    }

    /** Makes one MedalRankDataSource per load and keeps the load state of the newest one. */
    class RankSourceFactory(
        private val medalId: Long,
        private val medalItemId: Long,
        private val groupType: Int
    ) : DataSource.Factory<Int, MedalRankUserInfo>() {
        val sources = MutableLiveData<MedalRankDataSource>()
        val loadState: LiveData<PageNetworkState> = sources.switchMap { it.loadInitialState }

        override fun create(): DataSource<Int, MedalRankUserInfo> =
            MedalRankDataSource(medalId, medalItemId, groupType).also { sources.postValue(it) }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
