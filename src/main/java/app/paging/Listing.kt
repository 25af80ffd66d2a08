package app.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pagedlist.DataSource2

/**
 * Bundles a paged source with its load-state streams so one screen can observe all of them
 * together.
 */
data class Listing<T>(
  val pagedList: DataSource2<T>,
  val networkState: LiveData<PageNetworkState>,
  val refreshState: LiveData<PageNetworkState>,
  val emptyLiveData: MutableLiveData<Boolean>
)
