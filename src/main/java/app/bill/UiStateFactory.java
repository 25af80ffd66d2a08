/*
 * Builds a Listing for a MonthViewModel. It combines a paged LiveData, created from a config and a
 * refresh-state LiveData that is shared with the Listing, with two LiveData switch-mapped off the
 * view model's data source. The class also holds one lazily built object, sharedLock, in a static
 * field.
 */
package app.bill;


import androidx.paging.PagedList;
import app.data.LiveDataFactory;
import app.paging.Listing;
import app.result.LazyFactory;
import kotlin.LazyThreadSafetyMode;
import app.moment.topic.SingletonProvider;
import app.userprofile.RelationActionHandler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

public final class UiStateFactory {
    public static final Object sharedLock;

    static {
        // Unused local; the lazy value is built through LazyFactory.create with its own mode.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // The static initializer runs once when the class loads, so every caller sees this one
        // instance.
        sharedLock = LazyFactory.create(new SingletonProvider(16));
    }

    public static Listing createListing(MonthViewModel viewModel) {
        PagedList.Config config = LiveDataFactory.create(20);
        MutableLiveData refreshState = new MutableLiveData<>();
        // The same refreshState instance goes to the data source here and into the Listing below,
        // so both share one LiveData.
        LiveData dataSource = LiveDataFactory.createPageDataSource(viewModel, config, refreshState);
        // switchMap drops the previous inner LiveData and subscribes to a new one each time
        // getDataSource() emits a new value.
        LiveData liveDataTransformationsSwitchMap = Transformations.switchMap(viewModel.getDataSource(), (kotlin.jvm.functions.Function1) new RelationActionHandler(9));
        LiveData liveDataTransformationsSwitchMap2 = Transformations.switchMap(viewModel.getDataSource(), (kotlin.jvm.functions.Function1) new RelationActionHandler(10));
        // The order matters: the handler-10 map is the second Listing argument and the handler-9
        // map is the third.
        return new Listing(dataSource, liveDataTransformationsSwitchMap2, liveDataTransformationsSwitchMap, refreshState);
    }
}
