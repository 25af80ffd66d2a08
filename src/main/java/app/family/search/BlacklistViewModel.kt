package app.family.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import app.paging.Listing
import app.paging.PageNetworkState

/**
 * State of the family member search screen: posting a [pagingListing] (the full member list or the
 * results of a search) swaps in a new paged source, and the derived streams follow whichever
 * listing was posted last.
 */
class BlacklistViewModel : ViewModel() {

    /** The family whose members are listed and searched. */
    var familyId: Long = 0L

    /** The current member listing. */
    val pagingListing = MutableLiveData<Listing<Any>>()

    /** The paged members of the current listing. */
    val searchResults: LiveData<PagedList<Any>> = pagingListing.switchMap { it.pagedList }

    /** Load state of the pages after the first (the list footer). */
    val loadingState: LiveData<PageNetworkState> = pagingListing.switchMap { it.networkState }

    /** Load state of the first page (the pull-to-refresh state). */
    val emptyState: LiveData<PageNetworkState> = pagingListing.switchMap { it.refreshState }

    /** True once a load of the current listing found no member at all. */
    val searchError: LiveData<Boolean> = pagingListing.switchMap { it.emptyLiveData }
}
