/*
 * Runs the follow-list search or leaves search mode, depending on the index. Index 0 builds a
 * paged search listing for the trimmed input text and the view model's follower mode, then posts
 * it to searchQuery. An observer then shows the results. Any other index clears the input and
 * restores the normal content, filter and empty view.
 */
package app.contacts

import app.data.LiveDataFactory
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import analytics.Analytics
import app.binding2.InputBinding
import app.datasource.SourceStateMapper
import app.follow.list.FollowRepository
import app.follow.list.SearchFollowListDataSourceFactory
import app.paging.Listing
import app.paging.PageNetworkState

class SearchClickHandler(private val binding: InputBinding, private val fragment: ContactFollowFragment, private val index: Int) : ((Any?) -> Unit) {
    override fun invoke(p1: Any?) {
        when (index) { 0-> {
            // Null text skips the search, but blank text still runs one with an empty keyword.
            binding.etSearchInput.text?.toString()?.trim()?.let { keyword ->
                fragment.viewModel.run {
                    // Makes sure the shared repository is created before the search listing is built
                    FollowRepository.instance
                    val factory = SearchFollowListDataSourceFactory(keyword,followerMode)
                    val config = LiveDataFactory.create(30)
                    val networkState = MutableLiveData<Boolean>()
                    val pagedList = LiveDataFactory.createPageDataSource(factory, config, networkState)
                    // Both state streams switch to whichever data source the factory currently
                    // exposes, so they follow each new source after an invalidation.
                    val refreshState = factory.sourceLiveData.switchMap(SourceStateMapper(10))
                    // postValue lets this run off the main thread, and observers receive the
                    // listing later on it.
                    searchQuery.postValue(Listing(pagedList, factory.sourceLiveData.switchMap(SourceStateMapper(11)), refreshState, networkState))
                }
            }
            // Logged on every index 0 click, even when no search ran.
            Analytics.logEvent("follow_search")
        }
            else-> {
                binding.etSearchInput.setText(null)
                // Follower lists never get the filter back.
                if (!fragment.isFollower())fragment.updateFilterVisibility(true)
                binding.contentContainer.visibility = View.VISIBLE
                binding.searchResultList.visibility = View.GONE
                binding.refreshLayout.V=true
                // A null following list counts as empty, so the empty view shows for both null and
                // empty.
                when (fragment.viewModel.followingLiveData.value?.isEmpty() != false){true->{ binding.emptyView.visibility = View.VISIBLE } else->binding.emptyView.visibility = View.GONE  }
            } }
    }
}
