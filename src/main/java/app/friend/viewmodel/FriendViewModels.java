package app.friend.viewmodel;


import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import app.data.LiveDataFactory;
import app.diff.ActionRouter;

import app.moment.topic.SingletonProvider;

import app.paging.Listing;

import app.result.LazyFactory;


import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.telvilia.appbase.repository.friend.proto.FriendUser;


public final class FriendViewModels {
    public static final Object lock = LazyFactory.create(new SingletonProvider(5));

    public static Listing createFriendState(int type, FriendUser friendUser) {
        FriendUserLoader friendUserLoader = new FriendUserLoader(type, friendUser);
        // Pages of 10 items.
        PagedList.Config intTriple = LiveDataFactory.create(10);
        MutableLiveData mutableLiveData = new MutableLiveData();
        // Both switchMaps follow liveData, so they move to each new data source the loader
        // creates.
        return new Listing(LiveDataFactory.createPageDataSource(friendUserLoader, intTriple, mutableLiveData), Transformations.switchMap(friendUserLoader.liveData, new ActionRouter(26)), Transformations.switchMap(friendUserLoader.liveData, new ActionRouter(25)), mutableLiveData);
    }
}
