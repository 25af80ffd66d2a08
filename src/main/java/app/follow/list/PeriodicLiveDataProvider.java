/*
 * Paging data-source factory that builds a FollowingListPageDataSource from the stored flag and
 * count on each create call and announces it through dataSources.
 */
package app.follow.list;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource;

public final class PeriodicLiveDataProvider extends DataSource.Factory {
    public final boolean secondary;
    public final int count;
    public final MutableLiveData<FollowingListPageDataSource> dataSources;

    public PeriodicLiveDataProvider(boolean z, int i) {
        this.secondary = z;
        this.count = i;
        this.dataSources = new MutableLiveData<>();
    }

    /**
     * postValue may be called off the main thread and delivers the new source later on the main
     * thread, so observers can see it only after create has returned.
     */
    @Override // app.livedata.LiveDataFactory
    public final DataSource create() {
        FollowingListPageDataSource followingListPageDataSource = new FollowingListPageDataSource(this.secondary, this.count);
        this.dataSources.postValue(followingListPageDataSource);
        return followingListPageDataSource;
    }
}
