package app.contacts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.contacts.filter.ContactFilterType
import app.data.LiveDataFactory
import app.relation.cancelFollow
import com.telvilia.appbase.repository.follow.proto.FollowUser
import com.telvilia.appbase.repository.user.proto.RecommendUser
import com.telvilia.net.request.entity.FollowResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ContactFollowViewModel : ViewModel() {

    var filterType: ContactFilterType = ContactFilterType.ALL

    var followerMode: Boolean = false

    /**
     * Every list, empty and loading stream is switchMapped from this state, so posting a new state
     * reloads all four together.
     */
    val filterState = MutableLiveData<ContactFollowViewState>()

    val followingLiveData =
        filterState.switchMap(LiveDataFactory(9))

    val fansLiveData =
        filterState.switchMap(LiveDataFactory(10))

    val emptyStateLiveData =
        filterState.switchMap(LiveDataFactory(11))

    val loadingLiveData =
        filterState.switchMap(LiveDataFactory(12))

    val searchQuery = MutableLiveData<String>()

    val searchResults =
        searchQuery.switchMap(LiveDataFactory(13))

    val searchEmpty =
        searchQuery.switchMap(LiveDataFactory(14))

    val recommendUsers = MutableLiveData<List<RecommendUser>>()

    /**
     * This is the same object as recommendUsers, not a copy, so the fragment observes what
     * fetchRecommendUsers posts.
     */
    val recommendUsersLive: MutableLiveData<List<RecommendUser>> = recommendUsers

    val refreshTrigger = MutableLiveData<ContactFollowViewState>()
    val refreshResult = refreshTrigger.switchMap(LiveDataFactory(15))

    fun initialize(isFollower: Boolean, isMainTab: Boolean) {
        followerMode = isFollower
        // postValue delivers on the main thread later, so observers attached just after this call
        // still get the state.
        filterState.postValue(
            FollowUserFactory.instance.createViewState(
                filterType.value,
                isFollower,
            ),
        )
        if (isMainTab) {
            viewModelScope.launch {
                fetchRecommendUsers()
            }
        }
    }

    fun triggerRefresh() {
        // This always uses filter value 2 and ignores the current filterType.
        refreshTrigger.postValue(
            FollowUserFactory.instance.createViewState(
                2,
                followerMode,
            ),
        )
    }

    fun unfollow(followedUserId: Long, listener: FollowResultCallback) {
        // It runs in GlobalScope, so the unfollow call carries on after this ViewModel is cleared;
        // the analytics event is logged at once, before the result arrives.
        GlobalScope.launch(Dispatchers.Main) {
            cancelFollow(followedUserId, listener)
        }
        Analytics.logEvent("rel_unfollow")
    }

    fun setFilterType(type: ContactFilterType) {
        // The same type is ignored, so choosing the current filter again does not reload the
        // lists.
        if (this@ContactFollowViewModel.filterType == type) {
            return
        }
        this@ContactFollowViewModel.filterType = type
        filterState.postValue(
            FollowUserFactory.instance.createViewState(
                filterType.value,
                this@ContactFollowViewModel.followerMode,
            ),
        )
    }
}
