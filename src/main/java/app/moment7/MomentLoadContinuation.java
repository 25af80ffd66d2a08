/*
 * Coroutine body behind MomentLikeListViewModel.loadMoment. It reads the owner's momentId and,
 * when one is set, builds a paged source for that id and posts a Listing to momentIdSource; the
 * owner's switchMap chains turn that Listing into its list and state LiveData. A null id only logs
 * an error and posts nothing, so the owner's LiveData keeps its previous values. The body never
 * suspends, so one invokeSuspend call finishes it and returns Unit.
 */
package app.moment7;


import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import app.data.LiveDataFactory;
import launcher.SwitchMapFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.gift.source.GiftSourceFactory;
import app.selrilio.SelriLioDispatcher;
import app.log.LogUtil;
import app.paging.Listing;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MomentLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MomentLikeListViewModel owner;

    public MomentLoadContinuation(MomentLikeListViewModel momentLikeListViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = momentLikeListViewModel;
    }

    @Override // app.coroutine2.ContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored, and each invoke gets a fresh instance bound to the same
        // owner.
        return new MomentLoadContinuation(this.owner, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MomentLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutine2.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MomentLikeListViewModel viewModel = this.owner;
        Long momentId = viewModel.momentId;
        if (momentId != null) {
            long longValue = momentId;
            MutableLiveData mutableLiveData = viewModel.momentIdSource;
            GiftSourceFactory sourceFactory = new GiftSourceFactory(longValue, 1);
            PagedList.Config config = LiveDataFactory.create(20);
            // This single holder is passed both to createPageDataSource and into the Listing, so
            // the page source and the Listing share it.
            MutableLiveData data = new MutableLiveData();
            // postValue, unlike setValue, may be called off the main thread. The Listing bundles
            // the paged list, two switchMap views of sourceFactory.liveData, and the shared data
            // holder.
            mutableLiveData.postValue(new Listing(LiveDataFactory.createPageDataSource(sourceFactory, config, data), Transformations.switchMap(sourceFactory.liveData, new SwitchMapFunction(21)), Transformations.switchMap(sourceFactory.liveData, new SwitchMapFunction(22)), data));
        } else {
            LogUtil.logError("MomentLikeListViewModel", "momentId is null");
        }
        return Unit.INSTANCE;
    }
}
