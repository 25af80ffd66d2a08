package app.rank.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.telvilia.appbase.repository.rank.proto.UserWallData

/**
 * Makes the page sources of the honour wall's user wall ([UserWallDataSource]); each new source is
 * posted to [sourceLiveData], so the wall's page can follow its load states.
 */
class UserWallDataSourceFactory : DataSource.Factory<Int, UserWallData>() {

    lateinit var sourceLiveData: MutableLiveData<UserWallDataSource>

    override fun create(): DataSource<Int, UserWallData> = UserWallDataSource().also { sourceLiveData.postValue(it) }
}
