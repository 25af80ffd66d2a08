/*
 * Groups the LiveData streams a paged screen observes: the list, network and refresh states, and
 * the empty and reload signals.
 */
package app.rank.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList

data class PrinoLiaListing(
    val pagedList: LiveData<PagedList<*>>,
    val networkState: LiveData<*>,
    val refreshState: LiveData<*>,
    val emptyLiveData: MutableLiveData<*>,
    val needReload: LiveData<*>,
)
