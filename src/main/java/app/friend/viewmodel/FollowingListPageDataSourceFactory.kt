package app.friend.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.follow.list.FollowingListPageDataSource

/**
 * Makes the page sources of a follow list, [kind] 0 the users followed and 1 the followers, 50
 * users a page; each new source is posted to [sourceLiveData], so the list screen can follow its
 * load states.
 */
class FollowingListPageDataSourceFactory(val kind: Int) : DataSource.Factory<Any, Any>() {

    lateinit var sourceLiveData: MutableLiveData<FollowingListPageDataSource>

    override fun create(): DataSource<Any, Any> =
        FollowingListPageDataSource(kind == 1, 50).also { sourceLiveData.postValue(it) }
}
