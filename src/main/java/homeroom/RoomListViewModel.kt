package homeroom

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.roomlist.datasource.RoomListPageDataSource
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Model of the latest-rooms tab (HomeRoomFragment): the paged room list of [pageType] and the tags
 * shown above it.
 */
class RoomListViewModel : ViewModel() {

    /** Whether a load the page started is still running. */
    var isLoading = false

    /** The room list type requested from the server. */
    var pageType = 0

    /** The list type reported with room clicks. */
    val type: Int
        get() = pageType

    /** The count the page was opened with. */
    val countFlow = MutableStateFlow(0)

    /** The tags shown above the list. */
    val roomTags = MutableLiveData<List<Any?>>()

    private var dataSource: RoomListPageDataSource? = null

    /** The paged rooms; each refresh starts a new source from the first page. */
    val pagingFlow: Flow<PagingData<RoomInfo>> =
        Pager(PagingConfig(20)) { RoomListPageDataSource(pageType, false).also { dataSource = it } }
            .flow.cachedIn(viewModelScope)

    /** Reloads the list from the first page. */
    fun refresh() {
        dataSource?.invalidate()
    }
}
