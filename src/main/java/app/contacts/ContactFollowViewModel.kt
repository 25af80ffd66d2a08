/*
 * Holds the paging streams for one follow list. filterState, searchQuery and refreshTrigger each
 * hold a Listing, and several LiveData are derived from each through switchMap. Posting a new
 * Listing swaps every stream derived from it at once. initialize sets followerMode, which
 * triggerRefresh and setFilterType reuse, so it should run first.
 */
package app.contacts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.contacts.filter.ContactFilterType
import app.data.LiveDataFactory
import app.follow.list.FollowingListFactory
import app.paging.Listing
import app.paging.PageNetworkState
import androidx.paging.PagedList
import app.relation.cancelFollow
import com.telvilia.appbase.repository.follow.proto.FollowUser
import com.telvilia.appbase.repository.user.proto.RecommendUser
import com.telvilia.net.request.entity.FollowResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ContactFollowViewModel : ViewModel() {

    /**
     * The JVM name keeps this setter from clashing with the setFilterType(ContactFilterType)
     * method below, which has the same signature.
     */
    @set:JvmName("setFilterTypeValue")
    var filterType: ContactFilterType = ContactFilterType.ALL

    var followerMode: Boolean = false

    val filterState = MutableLiveData<Listing<*>>()

    /**
     * Each switchMap picks one stream out of the current Listing. Posting a new Listing replaces
     * the following, fans, empty and loading streams together.
     */
    val followingLiveData =
        filterState.switchMap(LiveDataFactory<PagedList<FollowUser>>(9))

    val fansLiveData =
        filterState.switchMap(LiveDataFactory<PageNetworkState>(10))

    val emptyStateLiveData =
        filterState.switchMap(LiveDataFactory<Boolean>(11))

    val loadingLiveData =
        filterState.switchMap(LiveDataFactory<PageNetworkState>(12))

    val searchQuery = MutableLiveData<Listing<*>>()

    val searchResults =
        searchQuery.switchMap(LiveDataFactory<PagedList<FollowUser>>(13))

    val searchEmpty =
        searchQuery.switchMap(LiveDataFactory<Boolean>(14))

    val recommendUsers = MutableLiveData<List<RecommendUser>>()

    /**
     * The same object as recommendUsers, exposed under a second name.
     */
    val recommendUsersLive: MutableLiveData<List<RecommendUser>> = recommendUsers

    val refreshTrigger = MutableLiveData<Listing<*>>()
    val refreshResult = refreshTrigger.switchMap(LiveDataFactory<PagedList<FollowUser>>(15))

    fun initialize(isFollower: Boolean, isMainTab: Boolean) {
        followerMode = isFollower
        // postValue delivers on the main thread later. If several posts land before delivery, only
        // the last one is kept.
        filterState.postValue(
            FollowingListFactory.createViewState(
                filterType.value,
                isFollower,
            ),
        )
        if (isMainTab) {
            // viewModelScope cancels the fetch when the view model is cleared.
            viewModelScope.launch {
                fetchRecommendUsers()
            }
        }
    }

    fun triggerRefresh() {
        refreshTrigger.postValue(
            FollowingListFactory.createViewState(
                2,
                followerMode,
            ),
        )
    }

    fun unfollow(followedUserId: Long, listener: FollowResultCallback) {
        // GlobalScope is not tied to this view model, so the request continues after it is
        // cleared. The analytics event is logged right after the launch, before the result is
        // known.
        GlobalScope.launch(Dispatchers.Main) {
            cancelFollow(followedUserId, listener)
        }
        Analytics.logEvent("rel_unfollow")
    }

    fun setFilterType(type: ContactFilterType) {
        // The early return avoids re-posting, which would otherwise reload every filtered stream.
        if (this@ContactFollowViewModel.filterType == type) {
            return
        }
        this@ContactFollowViewModel.filterType = type
        filterState.postValue(
            FollowingListFactory.createViewState(
                filterType.value,
                this@ContactFollowViewModel.followerMode,
            ),
        )
    }
}
