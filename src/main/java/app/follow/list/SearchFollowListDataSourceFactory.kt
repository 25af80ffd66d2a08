/*
 * Builds a fresh SearchFollowListDataSource for the same shortId and isFollower every time paging
 * asks for one, and posts each new source to sourceLiveData so observers can reach its loadState.
 */
package app.follow.list

import androidx.lifecycle.MutableLiveData
import com.telvilia.appbase.repository.follow.proto.FollowUser
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

class SearchFollowListDataSourceFactory(val shortId: String, val isFollower: Boolean) :
    DataSource.Factory<Long, FollowUser>() {
    val sourceLiveData = MutableLiveData<SearchFollowListDataSource>()
    override fun create(): DataSource<Long, FollowUser> {
        return SearchFollowListDataSource(shortId, isFollower).also {
            sourceLiveData.postValue(it)
        }
    }
}
