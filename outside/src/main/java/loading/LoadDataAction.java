/*
 * Coroutine body that builds a paged Listing for the view model's moment and posts it to the view
 * model's commentLiveData. create copies the lambda onto a new continuation, invoke creates a copy
 * and runs it at once, and invokeSuspend does all the work without ever suspending. Nothing is
 * posted unless getMomentId returns a non-null number.
 */
package loading;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import app.coroutine.SwitchMapFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.data.LiveDataFactory;

import app.gift.source.GiftSourceFactory;

import app.selrilio.SelriLioDispatcher;

import app.paging.Listing;



import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadDataAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MomentCommentViewModel viewModel;

    public LoadDataAction(MomentCommentViewModel momentCommentViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = momentCommentViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDataAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadDataAction)this.create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure; a successful resume value is otherwise
        // ignored.
        kotlin.ResultKt.throwOnFailure(obj);
        MomentCommentViewModel momentCommentViewModel = this.viewModel;
        Number number = momentCommentViewModel.getMomentId();
        // A null id returns Unit with commentLiveData untouched, so observers keep whatever
        // listing they last saw.
        if (number != null) {
            long momentId = number.longValue();
            MutableLiveData commentLiveData = momentCommentViewModel.commentLiveData;
            GiftSourceFactory giftSourceFactory = new GiftSourceFactory(momentId, 0);
            // Page size 20 goes into the paging config used for the data source built next.
            PagedList.Config intTriple = LiveDataFactory.create(20);
            MutableLiveData networkState = new MutableLiveData();
            LiveData build = LiveDataFactory.createPageDataSource(giftSourceFactory, intTriple, networkState);
            MutableLiveData liveData = giftSourceFactory.liveData;
            // postValue can be called from a background thread. The Listing bundles the paged
            // data, two views switch-mapped from the factory's liveData, and the same networkState
            // handed to createPageDataSource.
            commentLiveData.postValue(new Listing(build, Transformations.switchMap(liveData, new SwitchMapFunction(19)), Transformations.switchMap(liveData, new SwitchMapFunction(20)), networkState));
        }
        return Unit.INSTANCE;
    }
}
