package app.friend.list

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.friend.viewmodel.FriendState
import app.friend.viewmodel.FriendViewModels
import app.relation.DoFollowAction
import app.relation.cancelFollow
import com.telvilia.appbase.repository.friend.proto.FriendUser
import com.telvilia.net.request.entity.FollowResultCallback
import app.contacts.filter.ContactFilterType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds list state as LiveData. fState drives four derived streams through switchMap, so each new
 * FriendState replaces all of them together.
 */
class FriendListViewModel : ViewModel() {
    val fState = MutableLiveData<FriendState>()
    val fList = fState.switchMap(FriendViewModels.friendList)
    val fSearch = fState.switchMap(FriendViewModels.friendSearch)
    val fUnreadCount = fState.switchMap(FriendViewModels.friendUnreadCount)
    val fRequestsCount = fState.switchMap(FriendViewModels.friendRequestsCount)

    /** Whether the filter menu offers the recent-activity ("auto") filter; off until it is set. */
    val showNearby = MutableLiveData<Boolean>()

    private val _filterState = MutableLiveData<List<FriendUser>>()
    val filterState = _filterState

    private val _query = MutableLiveData<String>()
    val queryResult = _query.switchMap(FriendViewModels.queryResult)

    private val _selected = MutableLiveData<List<FriendUser>>()
    val selected = _selected
    /** Whether coin sellers may add this user as a friend automatically (posted by FetchAutoAddFriendJob). */
    val refreshSignal = MutableLiveData<Boolean>()
    private var _filterState2 = ContactFilterType.ALL
    /** The contact root's avatar row: its own ALL listing, posted by the fragment. */
    val placeholderState = MutableLiveData<FriendState>()
    val placeholderList = placeholderState.switchMap(FriendViewModels.friendList)

    init {
        // The initial state uses the ALL filter with no override. It is posted before loading
        // starts.
        fState.postValue(FriendViewModels.createFriendState(_filterState2.value, null))
        viewModelScope.launch {
            // Tied to viewModelScope, so loading is cancelled when the ViewModel is cleared.
            FriendListLoader.load(this@FriendListViewModel)
        }
    }

    /**
     * Posts a new FriendState only when the filter changes. isForceFilter rebuilds the state even
     * for the same filter, for example to apply overrideSearch.
     */
    fun filterFriends(filterType: ContactFilterType, isForceFilter: Boolean = false, overrideSearch: FriendUser? = null) {
        if (_filterState2 == filterType && !isForceFilter) return
        _filterState2 = filterType
        fState.postValue(FriendViewModels.createFriendState(_filterState2.value, overrideSearch))
    }

    /** Searches the friends for [key]; the results are posted to [filterState]. */
    fun searchFriendList(key: String) {
        viewModelScope.launch { searchFriendCoroutine(key, this@FriendListViewModel) }
    }

    /** Deletes the friend, then reloads the list. */
    fun deleteFriend(friendId: Long) {
        viewModelScope.launch { DeleteFriendJob(friendId, this@FriendListViewModel).execute() }
    }

    /** Removes the friends [friendIds] in one request; [callback] hears the outcome. */
    fun removeFriends(friendIds: Set<Long>, callback: app.webcache.DelegatingCallback) {
        viewModelScope.launch { BatchDeleteFriendsJob(friendIds, callback).execute() }
    }

    /** Pins (topType 1) or unpins (topType 2) the friend; [listener] hears the outcome. */
    internal fun setTopFlag(userId: Long, topType: Int, listener: FilterItemClickListener) {
        viewModelScope.launch { topFriendCoroutine(userId, topType, this@FriendListViewModel, listener) }
    }

    fun unfollow(userId: Long, callback: FollowResultCallback) {
        // GlobalScope keeps the unfollow running after the ViewModel is cleared. The callback is
        // invoked on Main.
        GlobalScope.launch(Dispatchers.Main) {
            cancelFollow(userId, callback)
        }
        // Logged as soon as the request is launched, whatever the outcome.
        Analytics.logEvent("rel_unfollow")
    }

    /** Follows the user; like [unfollow] the request outlives the ViewModel and [callback] runs on Main. */
    fun follow(userId: Long, callback: FollowResultCallback) {
        GlobalScope.launch(Dispatchers.Main, block = DoFollowAction(userId, null, callback, null))
    }
}
