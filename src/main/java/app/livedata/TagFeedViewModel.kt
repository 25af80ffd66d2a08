package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.paging.Listing
import app.paging.PageNetworkState
import app.user.actions.UserByTagDataSource

/**
 * State of the tag feed: the fragment posts one [Listing] per tag into [listing], and the list, its
 * load state and its empty flag follow the current listing.
 */
class TagFeedViewModel : ViewModel() {
    val listing = MutableLiveData<Listing<Any>>()

    /** The paged users of the current listing. */
    val medalEvent: LiveData<androidx.paging.PagedList<Any>> = listing.switchMap { it.pagedList }

    /** Load state of the later pages. */
    val networkState: LiveData<PageNetworkState> = listing.switchMap { it.networkState }

    /** True when the first load brought no user. */
    val emptyState: LiveData<Boolean> = listing.switchMap { it.emptyLiveData }
}

/** Load state of the source's first page. */
fun UserByTagDataSource.getNetworkState(): LiveData<PageNetworkState> = initialLoadState
