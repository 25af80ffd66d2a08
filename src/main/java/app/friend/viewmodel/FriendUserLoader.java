/*
 * A paging data source factory for friend lists of one type and user. Each create builds a fresh
 * FriendListPageDataSource and posts it to liveData, so observers can follow the newest source.
 */
package app.friend.viewmodel;


import androidx.lifecycle.MutableLiveData;

import com.telvilia.appbase.repository.friend.proto.FriendUser;

import androidx.paging.DataSource;

public final class FriendUserLoader extends DataSource.Factory {
    public final MutableLiveData liveData;
    public final int type;
    public final FriendUser user;

    public FriendUserLoader(int type, FriendUser friendUser) {
        this.type = type;
        this.user = friendUser;
        this.liveData = new MutableLiveData();
    }

    @Override
    public final DataSource create() {
        DataSource dataSource = new FriendListPageDataSource(this.type, this.user);
        this.liveData.postValue(dataSource);
        return dataSource;
    }
}
