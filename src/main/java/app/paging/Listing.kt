package app.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList

/**
 * Bundles a paged source with its load-state streams so one screen can observe all of them
 * together. [initialLoad] is the first page's own load state; lists that do not report it apart use [refreshState].
 */
data class Listing<T : Any> @JvmOverloads constructor(
  val pagedList: LiveData<PagedList<T>>,
  val networkState: LiveData<PageNetworkState>,
  val refreshState: LiveData<PageNetworkState>,
  val emptyLiveData: MutableLiveData<Boolean>,
  val initialLoad: LiveData<PageNetworkState> = refreshState
)

/** A listing of any item type, as the callers that only read its live data name it (the topic pages). */
typealias AnyListing = Listing<*>
