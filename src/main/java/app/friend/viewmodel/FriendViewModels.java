package app.friend.viewmodel;

import binding.ViewBindings;

import app.diff.ActionRouter;

import app.moment.topic.SingletonProvider;

import app.paging.Listing;

import app.result.LazyFactory;

import app.thread.util.IntTriple;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.telvilia.appbase.repository.friend.proto.FriendUser;

import pagedlist.LiveDataFactory;

public final class FriendViewModels {
    public static final Object lock = LazyFactory.create(new SingletonProvider(5));

    public static Listing createFriendState(int type, FriendUser friendUser) {
        FriendUserLoader friendUserLoader = new FriendUserLoader(type, friendUser);
        // Pages of 10 items.
        IntTriple intTriple = LiveDataFactory.pageConfig(10);
        MutableLiveData mutableLiveData = new MutableLiveData();
        // Both switchMaps follow liveData, so they move to each new data source the loader
        // creates.
        return new Listing(ViewBindings.createPagedList(friendUserLoader, intTriple, mutableLiveData), Transformations.switchMap(friendUserLoader.liveData, new ActionRouter(26)), Transformations.switchMap(friendUserLoader.liveData, new ActionRouter(25)), mutableLiveData);
    }
}
