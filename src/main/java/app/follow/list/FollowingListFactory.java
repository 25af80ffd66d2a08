/*
 * Assembles a paged following-list Listing from a PeriodicLiveDataProvider and exposes LiveData
 * derived from whichever data source that provider created last.
 */
package app.follow.list;

import androidx.paging.PagedList;
import app.data.LiveDataFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.diff.ActionRouter;
import app.moment.topic.SingletonProvider;
import app.paging.Listing;
import app.result.LazyFactory;
import kotlin.LazyThreadSafetyMode;


public final class FollowingListFactory {

    public static final Object lock;

    static {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        lock = LazyFactory.create(new SingletonProvider(3));
    }

    public static Listing createViewState(int i, boolean z) {
        PeriodicLiveDataProvider periodicLiveDataProvider = new PeriodicLiveDataProvider(z, i);
        PagedList.Config pagedListConfig = LiveDataFactory.create(10);
        MutableLiveData mutableLiveData = new MutableLiveData();
        // The same MutableLiveData is handed to the page-list builder and returned in the Listing,
        // so both share one instance.
        LiveData build = LiveDataFactory.createPageDataSource(periodicLiveDataProvider, pagedListConfig, mutableLiveData);
        // switchMap re-subscribes whenever the provider posts a new data source, so these streams
        // follow the newest one. The ActionRouter(12) stream becomes the third Listing argument
        // and the ActionRouter(13) stream the second.
        LiveData switchMap = Transformations.switchMap(periodicLiveDataProvider.dataSources, (kotlin.jvm.functions.Function1) new ActionRouter(12));
        return new Listing(build, Transformations.switchMap(periodicLiveDataProvider.dataSources, (kotlin.jvm.functions.Function1) new ActionRouter(13)), switchMap, mutableLiveData);
    }
}
