/*
 * Coroutine body that builds a paged listing for PagedViewModel and publishes it through the
 * model's query LiveData. It creates a RepoSourceFactory keyed by the model's page, a paged data
 * source with a config built from 10, and two LiveData derived from the factory's liveData. It
 * then wraps them, together with the initial-load LiveData, into a Listing. Setting query drives
 * the model's switchMap streams.
 */
package app.moment.topic;


import androidx.paging.PagedList;
import app.data.LiveDataFactory;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.coroutine.SwitchMapFunction;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.gift.source.RepoSourceFactory;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import app.paging.Listing;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PagedViewModel owner;

    public LoadDataCoroutine(PagedViewModel pagedViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = pagedViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a new instance, so owner is the only state carried over.
        return new LoadDataCoroutine(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadDataCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, that failure is rethrown before any work is
        // done.
        kotlin.ResultKt.throwOnFailure(obj);
        PagedViewModel viewModel = owner;
        Integer num = viewModel.page;
        // A null page falls back to 0.
        int intValue = num != null ? num.intValue() : 0;
        RepoSourceFactory repoSourceFactory = new RepoSourceFactory(intValue);
        PagedList.Config createConfig = LiveDataFactory.create(10);
        MutableLiveData initialLoad = new MutableLiveData();
        LiveData createDataSource = LiveDataFactory.createPageDataSource(repoSourceFactory, createConfig, initialLoad);
        MutableLiveData liveData = repoSourceFactory.liveData;
        LiveData liveData2 = Transformations.switchMap(liveData, new SwitchMapFunction(23));
        LiveData liveData3 = Transformations.switchMap(liveData, new SwitchMapFunction(24));
        Listing listing = new Listing(createDataSource, liveData2, liveData3, initialLoad);
        // LiveData.setValue must be called on the main thread, so this coroutine has to run there.
        viewModel.query.setValue(listing);
        return Unit.INSTANCE;
    }
}
