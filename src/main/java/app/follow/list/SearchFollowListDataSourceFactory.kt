package app.follow.list

import androidx.lifecycle.MutableLiveData
import com.telvilia.appbase.repository.follow.proto.FollowUser
import datafactory.LiveDataFactory
import datasource.FriendUserState

class SearchFollowListDataSourceFactory(val shortId: String, val isFollower: Boolean) :
    LiveDataFactory<Long, FollowUser>() {
    /**
     * Exposes each newly created source, so callers can observe its loadState and invalidate it.
     */
    val sourceLiveData = MutableLiveData<SearchFollowListDataSource>()
    override fun create(): FriendUserState {
        return SearchFollowListDataSource(shortId, isFollower).also {
            sourceLiveData.postValue(it)
        }
    }
}
