package app.pagesource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.paging.PageNetworkState

/**
 * A page-keyed list source that reports the load state of its first page ([refreshState]) and of
 * the pages after it ([networkState]), for a screen's refresh spinner and list footer.
 */
abstract class ListPageDataSource : PageKeyedDataSource<Int, Any>() {
    val refreshState = MutableLiveData<PageNetworkState>()
    val networkState = MutableLiveData<PageNetworkState>()
}
