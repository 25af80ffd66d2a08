package app.rank.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.paging.core.DataSource2

/**
 * Bundles the paged list with the LiveData a screen observes for it.
 */
data class PrinoLiaListing(
    val pagedList: DataSource2,
    val networkState: LiveData<*>,
    val refreshState: LiveData<*>,
    val emptyLiveData: MutableLiveData<*>,
    val needReload: LiveData<*>,
)
